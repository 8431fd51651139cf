/*
 * Message codes for the map lookup's success and failure outcomes.
 */
package com.landalia.platenumberquery;

public final class Constants {

	public static final int MSG_MAP_SUCCESS = 100;
	
	public static final int MSG_MAP_FAIL = 101;

}
