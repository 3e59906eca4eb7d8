// Stand-in for AMap search's InputtipsQuery (com.amap.api.services.help): the typed text and the city
// that biases (or, with city limit, restricts) the tips.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
