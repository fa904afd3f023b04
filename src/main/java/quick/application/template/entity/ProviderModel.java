/*
 * A code and a string-to-string map, readable through getters only.
 */
package quick.application.template.entity;

import java.util.Map;

public class ProviderModel {
    private int code;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
