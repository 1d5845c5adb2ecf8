/*
 * Stand-in for the mobilestation backends (content.example:8089 and mall.example:8090), part of
 * the stand-in server: each answer is computed from the data file and changes it.
 */
package stubs;

import com.google.gson.JsonObject;

import java.util.Map;

class Mall {

    static JsonObject answer(JsonObject data, String call, Map<String, String> p) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("code", "404");
        o.addProperty("msg", "unknown call " + call);
        return o;
    }
}
