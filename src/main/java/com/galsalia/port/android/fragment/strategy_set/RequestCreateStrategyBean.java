/*
 * Request body for saving a strategy to a box, matching the JSON shape sketched above.
 * SetStrategyFragment builds one from the loaded source rows and destination ports, and Gson
 * writes its private fields under their own names into the JSON it posts. Instances are filled
 * once through the constructors and have no accessors.
 */
package com.galsalia.port.android.fragment.strategy_set;

import java.util.List;

/**
 * "boxId": "Bxxxxxxx",
 * "strategyId": "SAxxxxxxxx",
 * "strategyIndex": 0,
 * "srcPorts": [{
 * "index": 0,
 * "port": 0,
 * "param": 0.1
 * ]
 * "dstPorts":
 * [
 * { "index": 0,  "port": 1 }
 * ]
 * }
 */

public class RequestCreateStrategyBean {
    private String boxId;
    private String strategyId;
    private int strategyIndex;
    /**
     * Each entry carries a port index, a port number and the value typed for that source row.
     */
    private List<SrcPort> srcPorts;
    private List<DstPort> dstPorts;

    public RequestCreateStrategyBean(String boxId, String strategyId, int strategyIndex, List<SrcPort> srcPorts, List<DstPort> dstPorts) {
        this.boxId = boxId;
        this.strategyId = strategyId;
        this.strategyIndex = strategyIndex;
        // The lists are stored as passed, so later changes by the caller show up in the serialised
        // body.
        this.srcPorts = srcPorts;
        this.dstPorts = dstPorts;
    }

    public static class SrcPort {
        private int index;
        private int port;
        private float param;

        public SrcPort(int index, int port, float param) {
            this.index = index;
            this.port = port;
            this.param = param;
        }
    }

    public static class DstPort {
        private int index;
        private int port;

        public DstPort(int index, int port) {
            this.index = index;
            this.port = port;
        }
    }
}
