/*
 * A title and content readable through getters only; Serializable, so it can be passed whole
 * between screens.
 */
package quick.application.template.entity;

import java.io.Serializable;

public class DataModel implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
