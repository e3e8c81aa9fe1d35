/*
 * Keeps per-install retention state in static fields, persists it through PrefsHelper, and uploads
 * it to a stats gateway. The state covers the first-install day and version, the server
 * first-login date, a per-day login bitmask, daily use time and login counts, channels and spare
 * values. Most getters load from preferences while their field still holds a sentinel (-1, 0, ""
 * or "null"). Setters that change an uploaded value call resetSendInterval, so the next shouldSend
 * check passes. recordEnterGame and recordExitGame drive the flow and start uploadStats, which
 * builds a positional JSON array on a worker thread. init must run first to set appContext, the
 * first-install values and the uuid.
 */
package com.sdk.retention;

import game.sdk.bridge.SdkUtil;
import game.sdk.bridge.platform;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.evtelin.channel.ReferrerReceiver;
import com.sdk.util.PrefsHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoginStatsReporter {
	public static boolean initialized = false;
	/**
	 * Used for the package name, the version code and the screen size. It is set by init or, while
	 * still null, by onContextAttached.
	 */
	public static Context appContext = null;


	/**
	 * Loaded once in init and sent unchanged in every login report; it stays -1 if an upload runs
	 * before init.
	 */
	private static int userType = -1;
	/**
	 * Pairs of lookup URL and the name of the JSON field that holds the country code; fetchCountry
	 * tries them in random order.
	 */
	private static String[][] countryApis = new String[][]{
		{"http://ip-api.com/json", "countryCode"},
		{"http://ipinfo.io/json", "country"}
	};
	/**
	 * Returned when every lookup fails; getCountry treats it like an empty value and looks the
	 * country up again on its next call.
	 */
	public static String unknownCountry = "unknown";

	/**
	 * Each of the three guarded blocks writes only when nothing is stored yet, so the
	 * first-install version code, the install day and the uuid stay fixed across later launches.
	 */
	public static void init(Activity activity) {
		initialized = true;
		appContext = activity;
		userType = PrefsHelper.getUserType();

		if(getFirstVersionCode() == 0){
			firstVersionCode = ReferrerReceiver.getVersionCode(appContext);
			String tag1 = "ReturnFirstVersionCode";
			PrefsHelper.putInt(tag1,firstVersionCode);
		}

		if(getClientLoginDay() == 0){
			// Epoch day in UTC by integer division; for example, 1,000,000,000,000 ms divided by
			// 86,400,000 gives 11574.
			clientLoginDay = new Date().getTime() / 1000 / 60 / 60 / 24;
			String tag5 = "ReturnClientLoginDay2";
			PrefsHelper.putLong(tag5,clientLoginDay);
		}

		if(getUuid().equals("")){
			uuid = PrefsHelper.generateUuid();
			String tag3 = "RandomUUID";
			PrefsHelper.putString(tag3,uuid);
		}

		// The country lookup does blocking network I/O, so it runs off the calling thread; the
		// result is cached in preferences for later uploads.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getCountry();
			}
		}).start();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        appContext.registerReceiver(new SdkUtil(), intentFilter);

	}



	/**
	 * Uploads with a refreshed login bitmask, but only while today's report is still due.
	 * retryCount is zeroed so this upload gets its full set of attempts.
	 */
	public static void forceSend(){
		if(shouldSend()){
			retryCount = 0;
			uploadStats(true);
		}
	}

	/**
	 * Only the first non-null context is kept. This upload passes false, so the bitmask is read
	 * but not advanced and the send day is not saved, which leaves shouldSend true for the rest of
	 * the day.
	 */
	public static void onContextAttached(Context context){
		if(appContext == null){
			appContext = context;
			PrefsHelper.context = context;
		}
		if(shouldSend()){
			retryCount = 0;
			uploadStats(false); //不刷新最新数据
		}
	}

	public static void noop(){
	}


	/**
	 * Consecutive failed uploads in the current chain. Every chain starts by zeroing it, and
	 * uploadStats stops resending once it reaches maxRetryCount.
	 */
	static int retryCount = 0;
	private static int maxRetryCount = 5;

	public static int levelType = -1; //关卡类型
	/**
	 * The literal "null" marks an entry not yet loaded from preferences.
	 */
	public static String[] stringSpareList = {"null", "null", "null","null"}; //字符串备用列表
	/**
	 * Holds 41 integer slots; -1 marks a slot not yet loaded.
	 */
	private static int[] intSpareList = {-1,-1,-1, -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,
								 		 -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,
								 		 -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,  -1,
								 		 -1,  -1,  -1,  -1};//整型备用列表


	private static String uuid = ""; //随机用户id
	/**
	 * 0 means not yet synced; login reports and daily reports are skipped until
	 * FetchServerDateTask stores a value.
	 */
	public static long serverLoginDate = 0; //服务器登录日期
	public static long clientLoginDay = 0; //客户端登录日期
	/**
	 * Day offset from clientLoginDay that was last marked in loginUnitBits; -1 until it is loaded.
	 */
	private static int intervalLoginDay = -1;  //间隔登录天数
	/**
	 * Ten 32-bit words of per-day flags. Bit (d-1)%32 of word (d-1)/32 is set when the player
	 * logged in d days after clientLoginDay, which covers days 1 to 320.
	 */
	public static int[] loginUnitBits = {0,0,0,0,0, 0,0,0,0,0}; //按单元存储的登录数
	public static int firstVersionCode = 0; //首次版本号
	public static String channel = ""; //渠道号，上传
	public static String subChannel = ""; //分包渠道号，上传
	/**
	 * -1 means not yet loaded; any nonzero value means the server accepted the encrypted id.
	 */
	private static int googleIdFinished = -1; //是否发送完成
	public static String googleId = ""; //谷歌id ，上传
	private static int deviceInfoFinished = -1; //是否发送完成
	/**
	 * Epoch day of the last successful refreshing upload. 0 makes the next shouldSend return true,
	 * and -1 means not yet loaded.
	 */
	private static long intervalSendDay = -1; //上报日期
	public static long enterGameSec = 0; //进入游戏秒数
	public static long exitGameSec = 0; //退出游戏秒数
	public static long lastLoginDay = 0; //最后一次登陆日期（天）
	public static int sceneType = 1; //场景类型



	/**
	 * Once this returns true, uploads send empty strings in place of the encrypted model, screen,
	 * language and OS version.
	 */
	static boolean isDeviceInfoFinished() {
		if(deviceInfoFinished == -1){
			deviceInfoFinished = PrefsHelper.getInt("return_isSendDeviceInfoFinished2");
		}
		return (deviceInfoFinished != 0);
	}

	static boolean isGoogleIdFinished() {
		if(googleIdFinished == -1){
			googleIdFinished = PrefsHelper.getInt("return_mIsSendGoogleIdFinished2");
		}
		return (googleIdFinished != 0);
	}

	static void markDeviceInfoFinished() {
		deviceInfoFinished = 1;
		PrefsHelper.putInt("return_isSendDeviceInfoFinished2",1);
	}

	static void markGoogleIdFinished() {
		googleIdFinished = 1;
		PrefsHelper.putInt("return_mIsSendGoogleIdFinished2",1);
	}

	/**
	 * Called only after a successful upload with isSaveUpdate, so shouldSend returns false for the
	 * rest of this UTC day.
	 */
	static void saveIntervalSendDay() {
		intervalSendDay = new Date().getTime() / 1000 / 60 / 60 / 24;
		PrefsHelper.putLong("ReturnIntervalSendDay2",intervalSendDay);
	}

	public static int getLevelType(){
		if(levelType == -1){
			levelType = PrefsHelper.getInt("return_levelType");
		}
		return levelType;
	}

	/**
	 * Reads through getLevelType first, so the comparison is against the stored value. Only a real
	 * change is written, and it re-enables sending today.
	 */
	public static void setLevelType(int level){
		levelType = getLevelType();
		if (levelType != level) {
			PrefsHelper.log();
			levelType = level;
			String tag9 = "return_levelType";
			PrefsHelper.putInt(tag9,levelType);
			resetSendInterval();
		}
	}

	/**
	 * Loads each entry still set to "null" from its indexed key. The returned array is the shared
	 * static field itself.
	 */
	public static String[] getStringSpareList(){
		for(int i=0; i<stringSpareList.length; i++){
			if(stringSpareList[i].equals("null")){
				String tag8 = "Return_StringSpareList_"+String.valueOf(i);
				stringSpareList[i] = PrefsHelper.getString(tag8);
			}
		}
		return stringSpareList;
	}

	private static int getIntSpare(int index){
		if(intSpareList[index] == -1){
			String tag7 = "Return_IntSpareList_"+String.valueOf(index);
			intSpareList[index] =  PrefsHelper.getInt(tag7);
		}
		return intSpareList[index];
	}

	/**
	 * Passes every slot through getIntSpare, so any slot still at -1 is loaded before the upload
	 * reads it.
	 */
	static int[] refreshIntSpares(){
		for(int i=0; i<intSpareList.length; i++){
			intSpareList[i] = getIntSpare(i);
		}
		return intSpareList;
	}

	/**
	 * Out-of-range indexes are only logged. A changed value is persisted under its indexed key and
	 * resets the send interval.
	 */
	public static void setIntSpare(int index, int value) {
		if(index >= 0 && index < intSpareList.length){
			intSpareList[index] = getIntSpare(index);
			if (intSpareList[index] != value) {
				PrefsHelper.log();
				intSpareList[index] = value;
				String tag7 = "Return_IntSpareList_"+String.valueOf(index);
				PrefsHelper.putInt(tag7,intSpareList[index]);
				resetSendInterval();
			}
		}else{
			PrefsHelper.log();
		}

	}

	public static String getUuid() {
		if(uuid.equals("")){
			uuid = PrefsHelper.getString("RandomUUID");
		}
		return uuid;
	}

	public static long getServerLoginDate() {
		if(serverLoginDate == 0){
			serverLoginDate = PrefsHelper.getLong("ReturnServerLoginDate2");
		}
		return serverLoginDate;
	}

	public static void setServerLoginDate(long date) {
		serverLoginDate = date;
		String tag2 = "ReturnServerLoginDate2";
		PrefsHelper.putLong(tag2,date);
	}


	private static long getClientLoginDay() {
		if(clientLoginDay == 0){
			clientLoginDay = PrefsHelper.getLong("ReturnClientLoginDay2");
		}
		return clientLoginDay;
	}

	/**
	 * Whole days from the install day to now. The result is 0 when no install day is stored or the
	 * clock is behind it; for example, install day 19000 and today 19010 give 10.
	 */
	public static int getIntervalDays() {
		long curIntervalDay = (new Date().getTime()) / 1000 / 60 / 60 / 24;
		long oldIntervalDay = getClientLoginDay();
		int ret = (int) (curIntervalDay - oldIntervalDay);
		if(ret <=0 || oldIntervalDay == 0){
			ret = 0;
		}
		return ret;
	}


	/**
	 * unit is the number of words that cover intervalDay: days 1 to 32 give 1, day 33 gives 2, and
	 * the count is capped at 10. Day 0 also gives 1, because Java division truncates toward zero.
	 * The words are reloaded from preferences only when all of them are zero in memory.
	 */
	public static int[] getLoginUnitBits(int intervalDay){
		int unit = Math.min((intervalDay-1)/32+1, loginUnitBits.length);
		boolean array_empty = true;
		for(int i=0;i < unit;i++){
			if(loginUnitBits[i] !=0){
				array_empty = false;
				break;
			}
		}
		if(array_empty){
			for(int i=0;i<unit;i++) {
				String tag1 = "ReturnUnitLoginDay2_"+String.valueOf(i);
				int content1 = PrefsHelper.getInt(tag1);
				loginUnitBits[i] = content1;
			}
		}
		return loginUnitBits;
	}

	/**
	 * Writes one word to both the cache and its indexed key; index must be below ten.
	 */
	private static void setLoginUnitBit(int intervalDay,int index,int value) {
		loginUnitBits = getLoginUnitBits(intervalDay);
		loginUnitBits[index] = value;
		String tag = "ReturnUnitLoginDay2_"+String.valueOf(index);
		PrefsHelper.putInt(tag,value);
	}



	/**
	 * Marks today's day offset in the bitmask at most once per day and returns the shared array.
	 * Nothing changes on the install day (offset 0) or when the offset is not beyond the last one
	 * marked, which includes a clock set back. Offsets above 320 are clamped to 320, the top bit
	 * of word 9.
	 */
	public static int[] updateLoginDays() {
		int curIntervalDay = getIntervalDays();
		if(intervalLoginDay == -1){
			intervalLoginDay = PrefsHelper.getInt("ReturnIntervalLoginDay2");
		}
		int oldIntervalDay = intervalLoginDay;
		PrefsHelper.log();
		PrefsHelper.log();
		if (curIntervalDay == 0) {
			PrefsHelper.log();
			return loginUnitBits;
		}
		if(curIntervalDay > 320){
			PrefsHelper.log();
			curIntervalDay = 320;
		}
		// Loads the words up to the last marked day, so existing bits survive when today's bit is
		// ORed in.
		loginUnitBits = getLoginUnitBits(oldIntervalDay);

		PrefsHelper.log();

		if (curIntervalDay <= oldIntervalDay) { //往回拨时钟
			PrefsHelper.log();
			return loginUnitBits;
		}
		int day = curIntervalDay;
		// Example: day 40 gives word 1 and bit 7, which has the value 128.
		final int curUnit     = (day - 1) / 32;
		final int curUnitDay  = (day - 1) % 32;
		PrefsHelper.log();
		PrefsHelper.log();
		// From LSB to MSB
		loginUnitBits[curUnit] |= 1 << curUnitDay;
		PrefsHelper.log();
		setLoginUnitBit(curIntervalDay,curUnit,loginUnitBits[curUnit]);

		// Saving the offset makes a second call on the same day return early at the comparison
		// above.
		intervalLoginDay = curIntervalDay;
		String tag2 = "ReturnIntervalLoginDay2";
		PrefsHelper.putInt(tag2,curIntervalDay);
		return loginUnitBits;
	}

	public static int getFirstVersionCode() {
		if(firstVersionCode == 0){
			firstVersionCode = PrefsHelper.getInt("ReturnFirstVersionCode");
		}
		return firstVersionCode;
	}


	/**
	 * Follows the same compare, persist and reset pattern as setLevelType.
	 */
	public static void setChannel(String cid) {
		channel = getChannel();
		if (!channel.equals(cid)) {
			PrefsHelper.log();
			channel = cid;
			String tag6 = "ReturnChannel";
			PrefsHelper.putString(tag6,channel);
			resetSendInterval();
		}
	}

    public static String getChannel() {
		if(channel.equals("")){
			channel = PrefsHelper.getString("ReturnChannel");
		}
        return channel;
    }

	public static void setSubChannel(String subcid) {
		subChannel = getSubChannel();
		if (!subChannel.equals(subcid)) {
			PrefsHelper.log();
			subChannel = subcid;
			String tag6 = "ReturnSubChannel";
			PrefsHelper.putString(tag6,subChannel);
			resetSendInterval();
		}
	}

	public static String getSubChannel() {
		if(subChannel.equals("")){
			subChannel = PrefsHelper.getString("ReturnSubChannel");
		}
		return subChannel;
	}

	/**
	 * Compares against the in-memory value only; the stored id is not loaded first.
	 */
	public static void setGoogleId(String google_id) {
		PrefsHelper.log();
		if (!googleId.equals(google_id)) {
			googleId = google_id;
			String tag6 = "return_googleId";
			PrefsHelper.putString(tag6,googleId);
			resetSendInterval();
		}
	}

	public static String getGoogleId() {
		if(googleId == ""){
			googleId = PrefsHelper.getString("return_googleId");
		}
		PrefsHelper.log();
		return googleId;
	}



	/**
	 * True when today's epoch day is later than the stored send day, so a stored 0 from
	 * resetSendInterval or from never sending always allows a send.
	 */
	private static boolean shouldSend(){
		long cur_day = (new Date().getTime()) / 1000 / 60 / 60 / 24;
		long cur_senddate = getIntervalSendDay();
		PrefsHelper.log();
		if(cur_day > cur_senddate){
			return true;
		}
		return false;
	}




	/**
	 * Called whenever an uploaded field changes, so the new data goes out on the next trigger even
	 * if today's report was already sent.
	 */
	public static void resetSendInterval(){
		intervalSendDay = 0;
		String tag5 = "ReturnIntervalSendDay2";
		PrefsHelper.putLong(tag5,intervalSendDay);
	}


	private static long getIntervalSendDay(){
		if(intervalSendDay == -1){
			intervalSendDay = PrefsHelper.getLong("ReturnIntervalSendDay2");
		}
		return intervalSendDay;
	}


	/**
	 * Wraps the data object in a one-element JSON array and URL-encodes it into the query string.
	 */
	public static String buildLoginUrl(JSONObject data) {
		String url = "http://stats.example/www/wwwroot/gateway.php";
		url += "?act=304&data=" + Uri.encode("[" + data.toString() + "]") + "&test=1";
		return url;
	}

	/**
	 * Opens a GET connection and returns its body stream, or null when connecting fails; callers
	 * close the stream.
	 */
	public static InputStream openStream(String urlStr) {
		InputStream result = null;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.connect();
			result = connection.getInputStream();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;



	}



	private static long getEnterGameSec() {
		if(enterGameSec == 0){
			enterGameSec = PrefsHelper.getLong("ReturnEnterGameSec");
		}
		return enterGameSec;
	}

	/**
	 * Per-day counters are keyed by epoch day, for example ReturnLoginDay_19010.
	 */
	private static int getLoginDayCount(long day) {
		String tag5 = "ReturnLoginDay_"+String.valueOf(day);
		int loginDayCount = PrefsHelper.getInt(tag5);
		return loginDayCount;
	}

	private static int getUseTime(long day) {
		String tag6 = "ReturnUseTime_"+String.valueOf(day);
		int useTime = PrefsHelper.getInt(tag6);
		return useTime;
	}

	private static long getLastLoginDay() {
		if(lastLoginDay == 0){
			lastLoginDay = PrefsHelper.getLong("ReturnLastLoginDay");
		}
		return lastLoginDay;
	}

	/**
	 * Stored after a successful daily report, which stops recordEnterGame from sending that day's
	 * report again.
	 */
	public static void setLastLoginDay(long day) {
		lastLoginDay = day;
		String tag7 = "ReturnLastLoginDay";
		PrefsHelper.putLong(tag7,lastLoginDay);
	}



	public static void setSceneType(int type) {
		sceneType = type;
	}



	/**
	 * Uses the same gateway as buildLoginUrl with act 305 and inserts the array text as-is.
	 */
	public static String buildEverydayUrl(JSONObject data) {
		String url = "http://stats.example/www/wwwroot/gateway.php";
		url += "?act=305&data=[" + data.toString() + "]&test=1";
		return url;
	}

	/**
	 * Runs on entering the game. It starts today's upload if due and records the entry time. When
	 * the UTC day has changed, it sends the previous login day's daily report. It counts a login
	 * for today if at least two minutes have passed since the last exit.
	 */
	public static void recordEnterGame(){
		//如果当前时间超过上次发送时间的一天，则发送
		if(shouldSend()){
			long sdate = getServerLoginDate();

			// Without a server date the upload would return early, so the date is fetched first;
			// FetchServerDateTask starts the upload after storing it.
			if(sdate == 0){
				new Thread(new FetchServerDateTask()).start();
			}else{
				retryCount = 0;
				uploadStats(true);
			}
		}

		PrefsHelper.log();
		long curSec = PrefsHelper.currentTimeSec();
		enterGameSec = curSec;
		String tag1 = "ReturnEnterGameSec";
		PrefsHelper.putLong(tag1,enterGameSec);

		long curDay = curSec/60/60/24;
		long lastDay = getLastLoginDay();
		// On the very first call today becomes the last login day, so no daily report goes out
		// yet.
		if(lastDay == 0){
			lastDay = curDay;
			setLastLoginDay(lastDay);
		}

		PrefsHelper.log();
		PrefsHelper.log();
		if(curDay != lastDay){
			PrefsHelper.log();
			try {
				// Daily report layout by index: uuid, login date in seconds, use time, login count
				// and scene type. All but the scene type refer to the last login day.
				JSONArray loginArray = new JSONArray();
				long sendTime = PrefsHelper.currentTimeSec();
				long sendDay = sendTime / 60 / 60 / 24;

				loginArray.put(0, getUuid()); //唯一标识，uuid
				long cur_lastDay = getLastLoginDay();
				PrefsHelper.log();
				long oldtime = getClientLoginDay();
				PrefsHelper.log();
				// num is the last login day's offset from the install day. It moves the server
				// first-login date by num*86400, so num 3 adds 259200.
				int  num = (int)(cur_lastDay - oldtime);
				PrefsHelper.log();

				long date = getServerLoginDate();//第一次登陆时间
				PrefsHelper.log();
				// The report is skipped here and lastLoginDay stays unchanged, so the next entry
				// tries again.
				if (date == 0) { //无效数据，未同步到服务器时间
					PrefsHelper.log();
				} else {
					loginArray.put(1, date+(num*60*60*24));//登陆时间
					loginArray.put(2, (long)getUseTime(cur_lastDay));//使用时长
					loginArray.put(3, (long)getLoginDayCount(cur_lastDay));//登陆次数
					loginArray.put(4, sceneType); //场景类型
					// 发送数据
					new Thread(new SendEverydayTask(loginArray,sendDay)).start();
				}
			} catch(Exception e){
			}
		}

		long enterSec = getEnterGameSec();
		if(exitGameSec == 0) {
			exitGameSec = PrefsHelper.getLong("ReturnExitGameSec");
		}
		long exitSec = exitGameSec;
		PrefsHelper.log();
		PrefsHelper.log();
		PrefsHelper.log();
		// A re-entry within two minutes of the last exit is not counted as a new login. When no
		// exit is stored, exitSec is 0, so the entry counts.
		if((enterSec - exitSec) >= 2*60) {
			PrefsHelper.log();

			int loginDayCount = getLoginDayCount(curDay)+1;
			PrefsHelper.log();
			String tag2 = "ReturnLoginDay_"+String.valueOf(curDay);
			PrefsHelper.putInt(tag2,loginDayCount);
		}
	}

	/**
	 * Runs on leaving the game. It adds the session length to today's use time, then may start a
	 * refreshing upload.
	 */
	public static void recordExitGame(){
		PrefsHelper.log();
		long curSec = PrefsHelper.currentTimeSec();
		exitGameSec = curSec;
		String tag2 = "ReturnExitGameSec";
		PrefsHelper.putLong(tag2,exitGameSec);
		long enterSec = getEnterGameSec();
		PrefsHelper.log();
		PrefsHelper.log();
		int  sec = (int)(curSec - enterSec);
		PrefsHelper.log();
		// Sessions of zero seconds, negative length or 24 hours and longer are dropped. A kept
		// session is credited entirely to the exit day, even if it started the day before.
		if(sec > 0 && sec < 24*60*60) {
			PrefsHelper.log();


			long curDay = curSec/60/60/24;
			int useTime = getUseTime(curDay)+ sec;
			PrefsHelper.log();
			String tag1 = "ReturnUseTime_"+String.valueOf(curDay);
			PrefsHelper.putInt(tag1,useTime);
		}

		// On the install day getIntervalDays is 0, so every exit uploads regardless of the send
		// day; on later days it uploads only while today's report is due.
		if (getIntervalDays() == 0 || shouldSend()) {
			retryCount = 0;
			uploadStats(true); //刷新最新数据
		}

	}


    /**
     * Tries the endpoints in shuffled order and stops at the first result other than
     * unknownCountry. Each entry is tried at most once per call.
     */
    private static String fetchCountry(){
    	String country = unknownCountry;
    	try{
			List<Integer> countryList = new ArrayList<Integer>();
			for(int i=0; i<countryApis.length; i++){
				countryList.add(i);
			}
			Collections.shuffle(countryList);
			for(int i=0; i<countryApis.length; i++){
				String[] key = countryApis[countryList.get(i)];
				if(!key[0].equals("")){
					country = fetchJsonField(key[0], key[1]);
				}
				if(! country.equals(unknownCountry)){
					break;
				}
			}
		}catch(Exception e){

		}
    	return country;
    }


    /**
     * Returns the named field as text, or unknownCountry on any failure, including a missing field
     * or malformed JSON.
     */
    private static String fetchJsonField(String urlStr, String jsonTag){
		String ret = unknownCountry;
		try {
			InputStream inStream  = openStream(urlStr);
			String requestResult = PrefsHelper.readString(inStream);
			inStream.close();
			PrefsHelper.log();
			JSONObject json = new JSONObject(requestResult);
			Object retStr = json.get(jsonTag);
			ret = retStr.toString();
		} catch (Exception e) {
		}

		return ret;
	}


	/**
	 * Fetches over the network only while the stored value is empty or unknown, and blocks
	 * meanwhile. The result is stored even when it is unknownCountry.
	 */
	public static String  getCountry(){
		String country = PrefsHelper.getString("returnCountry");
		if(country.equals("") || country.equals(unknownCountry)) {
			country = fetchCountry();
			PrefsHelper.putString("returnCountry", country);
		}
		return country;
	}

	/**
	 * Never fetches; it falls back to the device locale's country instead.
	 */
	public static String getCountryOrDefault(){
		String country = PrefsHelper.getString("returnCountry");
		if(country.equals("") || country.equals(unknownCountry)) {
			country = Locale.getDefault().getCountry();
		}
		return country;
	}

	/**
	 * Builds the login report on a new thread. The array is positional: uuid, server date, ten
	 * bitmask words, first and current version codes, five device fields, channel, Google id,
	 * sub-channel, four spare strings, 41 spare ints, then the preference counters, user type and
	 * level type. Inserting or reordering an entry shifts every later index.
	 */
	static void uploadStats(final boolean isSaveUpdate) {
		try
		{
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {

						JSONArray dataArray = new JSONArray();
						int index = 0;

						String uuid = getUuid();
						dataArray.put(index++, uuid); //唯一标识
						PrefsHelper.log();

						long date = getServerLoginDate();//第一次登陆时间
						// Returns without sending or retrying, and retryCount is left unchanged.
						if (date == 0) { //无效数据，未同步到服务器时间
							PrefsHelper.log();
							return;
						} else {
							dataArray.put(index++, date);
							PrefsHelper.log();
						}

						// true advances today's login bit; false reads the words for the current
						// offset without changing them.
						if(isSaveUpdate){
							loginUnitBits = updateLoginDays(); //更新login_days
						}else{
							loginUnitBits = getLoginUnitBits(getIntervalDays());
						}

						for(int i=0;i<loginUnitBits.length;i++)
						{
							dataArray.put(index++, loginUnitBits[i]);
							PrefsHelper.log();

						}

						int code = getFirstVersionCode();
						dataArray.put(index++, code); //首次版本号
						PrefsHelper.log();

						int curCode = ReferrerReceiver.getVersionCode(appContext);
						dataArray.put(index++, curCode); //当前版本号
						PrefsHelper.log();

						String deviceModelAES = "", deviceScreenAES = "", deviceLanguageAES = "",
								deviceCountryAES = "", deviceVersionAES = "";
						// Device fields are sent encrypted only until the server first accepts
						// them; afterwards empty strings keep their positions.
						if (!isDeviceInfoFinished()) {
							String deviceName = Build.MODEL;
							PrefsHelper.log();
							deviceModelAES = platform.getStringForAES(deviceName);

							String deciceScreen = PrefsHelper.getScreenSize(appContext);
							PrefsHelper.log();
							deviceScreenAES = platform.getStringForAES(deciceScreen);


							String language = Locale.getDefault().getLanguage();
							PrefsHelper.log();
							deviceLanguageAES = platform.getStringForAES(language);


							String country = Locale.getDefault().getCountry();
							PrefsHelper.log();
							deviceCountryAES = platform.getStringForAES(country);

							String deviceVersion = Build.VERSION.RELEASE;
							PrefsHelper.log();
							deviceVersionAES = platform.getStringForAES(deviceVersion);
						}
						dataArray.put(index++, deviceModelAES); //设备名称
						dataArray.put(index++, deviceScreenAES); //屏幕
						dataArray.put(index++, deviceLanguageAES); //语言
						//优先使用接口获取的国家码
						String country = platform.getStringForAES(getCountry());
						if(country == ""){
							country = deviceCountryAES;
						}

						dataArray.put(index++, country);
						dataArray.put(index++, deviceVersionAES); //系统版本

						String channel = getChannel();
						dataArray.put(index++, channel); //渠道号
						PrefsHelper.log();

						String googleId_encrypt = "";
						// The id is sent only while unconfirmed and non-empty; otherwise an empty
						// string holds its position.
						if (!isGoogleIdFinished()){
							String google_id = getGoogleId();
							if(!google_id.equals("")){
								googleId_encrypt  = platform.getStringForAES(google_id);
								PrefsHelper.log();
							}
						}
						dataArray.put(index++, googleId_encrypt);//谷歌id
						String subChannel = getSubChannel();
						dataArray.put(index++, subChannel); //分包渠道号

						//备用列表
						String[] stringSpareList = getStringSpareList();
						for(int i=0 ; i<stringSpareList.length; i++) {
							dataArray.put(index++, stringSpareList[i]);
						}
						int[] intSpareList = refreshIntSpares();
						for(int i=0 ; i<intSpareList.length; i++) {
							dataArray.put(index++, intSpareList[i]);
						}
						dataArray.put(index++, PrefsHelper.getInt("mLSN"));
						dataArray.put(index++, PrefsHelper.getInt("mLFN"));
						dataArray.put(index++, PrefsHelper.getInt("mASSN"));
						dataArray.put(index++, PrefsHelper.getInt("TotalInterstitialAdClickNum")); //总共插页广告点击数
						dataArray.put(index++, userType); //用户类型
						dataArray.put(index++, PrefsHelper.getInt("BulldogGameTotalTimeSec")); //累计游戏时长(秒)
						dataArray.put(index++, PrefsHelper.getInt("CurMaxLevel")); //当前最大通过关卡
						dataArray.put(index++, PrefsHelper.getInt("TotalAdShowNum")); //广告展示总数
						int levelType = getLevelType();
						dataArray.put(index++, levelType); //用户当前处的关卡类型

						JSONObject data = new JSONObject();
						String packageName = appContext.getPackageName();
						data.put("p", packageName);
						data.put("i", dataArray);
						String url = buildLoginUrl(data);
						PrefsHelper.log();
						InputStream inStream  = openStream(url);
						JSONObject jSon = PrefsHelper.readJson(inStream);
						inStream.close();
						PrefsHelper.log();
						int status = jSon.getInt("status");
						// On success, device info is marked delivered, and so is the Google id
						// when one was sent. A refreshing upload also records today as sent.
						if(status == 1){ //发送成功
							if (!isDeviceInfoFinished()) {
								markDeviceInfoFinished();
							}

							if (!isGoogleIdFinished() && !googleId_encrypt.equals("")) {
								PrefsHelper.log();
								markGoogleIdFinished();
							}
							if (isSaveUpdate) {
								saveIntervalSendDay();
							}
						}else{ //发送失败
							// On failure the thread waits five seconds and calls uploadStats
							// again, which starts another thread. retryCount is shared across the
							// chain, so a chain makes at most five attempts. An exception anywhere
							// in the body ends the chain without retrying.
							retryCount++;
							if(retryCount < maxRetryCount){
								try {
									Thread.sleep(5 * 1000);
								} catch (Exception e4) {
								}
								uploadStats(isSaveUpdate);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();

		} catch (Exception e) {
		}

	}

	/**
	 * Requests the server's first-login date; FetchServerDateTask reads it from the "data" field.
	 */
	public static String buildDateUrl() {
		String url = "http://stats.example/www/wwwroot/gateway.php";
		url += "?act=303&data=1&test=1";
		return url;
	}

}
