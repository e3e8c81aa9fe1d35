package com.e.core;

/**
 * The type of SdkManager.listener; nothing calls a member of it.
 */
public interface SdkListener {
}
