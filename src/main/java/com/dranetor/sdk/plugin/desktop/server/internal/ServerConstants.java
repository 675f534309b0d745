/*
 * Holds shared codes for the server plugin: bit-flag rights and status flags, sequential state,
 * type, action and level codes, service-database names and result codes. ServerInfo uses several
 * of these values as literals. Its manageServer operations 1–3 match ACTION_START, ACTION_STOP and
 * ACTION_RESTART. The "ServicesActive" name it passes when opening the service manager matches
 * ACTIVE_SERVICES_DB. The 1722 code that triggers its short-host retry matches
 * ERROR_SERVICE_DOES_NOT_EXIST.
 */
package com.dranetor.sdk.plugin.desktop.server.internal;

public interface ServerConstants {

    public static final long RIGHTS_FULL_CONTROL = 983040L;
    
    /**
     * Each right is a single bit from 1 to 256, so rights combine with bitwise OR and are tested
     * with AND; for example RIGHT_READ | RIGHT_WRITE gives 3, and 3 & RIGHT_WRITE is non-zero.
     */
    public static final int RIGHT_READ = 1;
    public static final int RIGHT_WRITE = 2;
    public static final int RIGHT_EXECUTE = 4;
    public static final int RIGHT_DELETE = 8;
    public static final int RIGHT_CHANGE_OWNER = 16;
    public static final int RIGHT_CHANGE_RIGHTS = 32;
    public static final int RIGHT_VIEW = 64;
    public static final int RIGHT_CREATE = 128;
    public static final int RIGHT_SCHEDULE = 256;
    public static final long RIGHTS_ALL_STANDARD = 983551L;
    /**
     * The status flags are also distinct powers of two, from 1 to 32, so one status word can carry
     * several of them at once.
     */
    public static final int STATUS_RUNNING_FLAG = 1;
    public static final int STATUS_STOPPED_FLAG = 2;
    public static final int STATUS_PENDING_FLAG = 4;
    public static final int STATUS_PAUSED_FLAG = 8;
    public static final int STATUS_CONTINUE_FLAG = 16;
    public static final int STATUS_MASK = 32;
    public static final long RIGHTS_READ_EXECUTE = 983103L;
    /**
     * Unlike the flags, the state, type, action and level codes are plain sequential values meant
     * for equality tests, not for combining.
     */
    public static final int STATE_STOPPED = 2;
    public static final int STATE_START_PENDING = 3;
    public static final int STATE_STOP_PENDING = 4;
    public static final int STATE_RUNNING = 5;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SERVICE = 1;
    public static final int TYPE_PROCESS = 2;
    public static final int TYPE_THREAD = 3;
    public static final int ACTION_START = 1;
    public static final int ACTION_STOP = 2;
    public static final int ACTION_RESTART = 3;
    public static final int ACTION_PAUSE = 4;
    public static final int ACTION_CONTINUE = 5;
    public static final int ACTION_QUERY = 6;
    public static final int ACTION_CONTROL = 7;
    public static final int ACTION_CONFIGURE = 8;
    public static final int ACTION_DELETE = 9;
    public static final int ACTION_LOOKUP = 10;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_FIVE = 5;
    public static final int LEVEL_SIX = 6;
    public static final int LEVEL_SEVEN = 7;
    public static final String ACTIVE_SERVICES_DB = "ServicesActive";
    public static final String FAILED_SERVICES_DB   = "ServicesFailed";
    public static final int RESULT_SUCCESS = 0;
    public static final int ERROR_SERVICE_DOES_NOT_EXIST = 1722;
}
