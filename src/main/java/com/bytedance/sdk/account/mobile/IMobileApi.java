/*
 * Holds shared constants for mobile account requests: a default timeout value, a default error
 * code, and the integer identifiers for request scenarios.
 */
package com.bytedance.sdk.account.mobile;

@Deprecated
public interface IMobileApi {
	
	public static final int DEFAULT_TIMEOUT = 30;
	
	/**
	 * 默认异常code
	 */
	public static final int DEFAULT_ERROR_CODE = 1001;
	
	/**
	 * 请求场景
	 */
	public static final class Scenario {
		/**
		 * Scenario identifiers are plain ints, and the set has gaps: there is no 12, and nothing
		 * from 16 through 19. Code that loops over or validates these values must not assume they
		 * are contiguous.
		 */
		public static final int 	SCENARIO_1 		= 1;
		public static final int 	SCENARIO_2		= 2;
		public static final int 	SCENARIO_3		= 3;
		public static final int 	SCENARIO_4		= 4;
		public static final int 	SCENARIO_5		= 5;
		public static final int 	SCENARIO_6		= 6;
		public static final int 	SCENARIO_7		= 7;
		public static final int 	SCENARIO_8		= 8;
		public static final int 	SCENARIO_9		= 9;
		public static final int 	SCENARIO_10		= 10;
		public static final int 	SCENARIO_11		= 11;
		public static final int 	SCENARIO_13		= 13;
		public static final int 	SCENARIO_14		= 14;
		public static final int 	SCENARIO_15		= 15;
		public static final int 	SCENARIO_20		= 20;
		public static final int 	SCENARIO_21		= 21;
		public static final int 	SCENARIO_22		= 22;
		public static final int 	SCENARIO_23		= 23;
		public static final int 	SCENARIO_24		= 24;
		public static final int 	SCENARIO_25		= 25;
		public static final int 	SCENARIO_26		= 26;
		public static final int 	SCENARIO_27		= 27;
	}

}
