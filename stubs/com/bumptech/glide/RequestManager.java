// Stand-in for Glide's RequestManager: hands out RequestBuilders.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder load(Object model) {
        return new RequestBuilder().load(model);
    }

    public RequestBuilder asBitmap() {
        return new RequestBuilder();
    }
}
