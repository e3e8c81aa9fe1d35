// Stand-in for the ad SDK's instance selector: instances it was not built with are left out.
package com.ironsource.c.h;

import com.ironsource.c.ab;

import java.util.List;

public class j {
	private final List<ab> b;

	public j(List<ab> b) {
		this.b = b;
	}

	public boolean a(ab instance) {
		return !b.contains(instance);
	}
}
