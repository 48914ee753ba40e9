/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the image loader's options: which
 * image shows while loading, on failure and for an empty URL. Only the members the app calls.
 */
package com.zenvitec.imageloader;

public class Options {
    public static class ImageOptions {
        public int loadingImageResourceId;
        public int errorImageResourceId;
        public int emptyUrlImageResourceId;

        public void setLoadingImageResourceId(int id) {
            loadingImageResourceId = id;
        }

        public void setErrorImageResourceId(int id) {
            errorImageResourceId = id;
        }

        public void setEmptyUrlImageResourceId(int id) {
            emptyUrlImageResourceId = id;
        }
    }
}
