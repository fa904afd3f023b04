/*
 * Pairs a title with a file path; Serializable, so it can travel in an Intent or Bundle.
 */
package quick.application.template.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;
    public String filePath;

    public ArticleModel(String title, String filePath) {
        this.title = title;
        this.filePath = filePath;
    }
}
