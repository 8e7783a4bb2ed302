package com.hp.ov.cfa.util;

/**
 *
 * PDConstants - Contains constants used by Path Diagnostics
 *
 */

public final class PDConstants {

    // ***************************************************
    // -------------- Default values ----------------
    // ***************************************************

    // NumDeviations and sample size to determine if a 
    // return trip value is below the sample mean 
    public static final int DEFAULT_NUM_DEVIATIONS = 3;
    public static final int DEFAULT_NUM_SAMPLES    = 15;
    public static final int DEFAULT_BAD_SAMPLES    = 7;

    // PathDiag default server (http and tcp)
    public static final int DEFAULT_SERVER_HTTP = 8068;
    public static final int DEFAULT_SERVER_TCP  = 8069;

    // PathDiag default probe (http and tcp) port
    public static final int DEFAULT_PROBE_HTTP = 8067;
    public static final int DEFAULT_PROBE_TCP  = 8066;

    // PathDiag default timeout limit
    public static final int DEFAULT_TIMEOUT_LIMIT = 5;

    // Treat timeouts (and how)
    public static final int TIMEOUT_ERROR     = 1;  // Log only
    /**
     * These four codes, 1 to 4, are the only values PDDestination.setTreatTimeouts accepts.
     */
    public static final int TIMEOUT_IGNORE    = 2;  // Ignore
    public static final int TIMEOUT_KEEP      = 3;  // Keep 'timed out' sample.
    public static final int TIMEOUT_KEEP_DONE = 4;  // Keep 'done' sample but don't count to timeout limit

    // ***************************************************
    // ---------------- ERROR values -----------------
    // ***************************************************

    // The *_ERROR values are used to indicate
    // the reasons why the probe threads could
    // not retrieve performance information
    // for a given host.

    // Socket connection type
    public static final int USE_TCP  = 10;
    /**
     * Connection types share one numeric space with the error codes; each group starts at a
     * multiple of ten and its codes are consecutive (socket 12-18, hop 20-23, XML 30-31, L2 40-41,
     * request 50-56).
     */
    public static final int USE_HTTP = 11;

    // Socket (related) errors
    public static final int SOCKET_ERROR = 12;
    public static final int SOCKET_WRITE_ERROR = 13;
    public static final int SOCKET_READER_ERROR = 14;
    public static final int SOCKET_NULL_READER = 15;
    public static final int SOCKET_READ_ERROR = 16;
    public static final int URL_ERROR = 17;
    public static final int HTTP_ERROR = 18;

    // Hop/trace (related) errors
    public static final int HOP_TIMEOUT  = 20;
    public static final int HOP_ERROR    = 21;
    public static final int TRACE_FAILURE = 22;
    public static final int DESTINATION_NOT_REACHED = 23;

    // XML (related) errors
    public static final int XML_SAX_EXCEPTION = 30;
    public static final int XML_IO_EXCEPTION = 31;

    // L2 (related) errors
    public static final int L2PATH_ERROR = 40;
    public static final int L2_ACCESS_ERROR = 41;

    // Request (related) errors
    public static final int EMPTY_REQUEST = 50;
    public static final int MALFORMED_ARGUMENT = 51;
    public static final int UNRECOGNIZED_ARGUMENT = 52;
    public static final int NO_DESTINATION = 53;
    public static final int WRONG_PROTOCOL = 54;
    public static final int CONFIG_ERROR = 55;
    public static final int BAD_ARGUMENT = 56;

    // -----------------------------------------------
    // Path notification counters
    // -----------------------------------------------

    public static final int ROUTE_CHANGE = 60000500;
    public static final String ROUTE_CHANGE_DESC = "Route Changed";

    public static final int DESTINATION_REACHABLE = 60000501;
    public static final String DESTINATION_REACHABLE_DESC = "Destination Reachable";

    public static final int DESTINATION_UNREACHABLE = 60000502;
    public static final String DESTINATION_UNREACHABLE_DESC = "Destination Unreachable";


    // -----------------------------------------------
    // Brownout counter.
    // -----------------------------------------------

    public static final int BROWNOUT = 60000503;
    public static final String BROWNOUT_DESC = "Brownout is occurring on path to destination";
    public static final int TRACE_ERROR = 60000504;
    public static final String TRACE_ERROR_DESC = "Trace error";


    // -----------------------------------------------
    // Listener types.
    // -----------------------------------------------

  	public final static  int EventListener = 1;
    public final static  int PerformanceListener = 2;
    /**
     * Bit flags: 1 | 2 = 3, so AllListener carries both bits and a test such as (type &
     * EventListener) != 0 holds for it.
     */
    public final static  int AllListener = EventListener|PerformanceListener;
}
