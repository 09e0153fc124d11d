// Stand-in for Chivox's scoring result (com.chivox.cube.output.JsonResult, proprietary SDK, not
// served): the result JSON text.
package com.chivox.cube.output;

public class JsonResult {

    private final String jsonText;

    public JsonResult(String jsonText) {
        this.jsonText = jsonText;
    }

    public String getJsonText() {
        return jsonText;
    }

    @Override
    public String toString() {
        return jsonText;
    }
}
