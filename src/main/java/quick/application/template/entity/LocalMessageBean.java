/*
 * One text message: the sender address, the body and a time held in data. Two beans are equal when
 * all three fields match, and hashCode uses the same three, so equal messages collapse into one
 * entry in a HashSet.
 */
package quick.application.template.entity;

import java.util.Objects;

public class LocalMessageBean {
    /**
     * Starts as "" rather than null; body starts null, which equals and hashCode accept through
     * Objects.
     */
    private String address = "";
    private String body;
    private long data;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocalMessageBean)) {
            return false;
        }
        LocalMessageBean other = (LocalMessageBean) o;
        return data == other.data && Objects.equals(address, other.address) && Objects.equals(body, other.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, body, data);
    }
}
