package com.elviren.app.locator.beacon.chooseSite;

/**
 * 搜索提示: one line of the search box's drop-down. source is what the search returned for it,
 * a Google AutocompletePrediction or a list of Baidu SuggestionInfo sharing the same key.
 */
public class TipResult {

    private String description;
    private Object source;

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    /**
     * The text ArrayAdapter shows in the drop-down and the search box takes when a tip is picked.
     */
    @Override
    public String toString() {
        return description;
    }
}
