/*
 * The outer class has no fields and only groups Result and Data. Every level is Serializable with
 * serialVersionUID 1L.
 */
package com.garrilix.common.model.callshow;

import java.io.Serializable;
import java.util.List;

/** The hot search words as KeXunCaiLing/qskw answers them: data.data, a list of words. */
public class SoundHotListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Result is the root to parse into. Reach the words through getData().getData(), checking each
     * step, since a level that was never set stays null.
     */
    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data implements Serializable {
            private static final long serialVersionUID = 1L;

            /** The words, hottest first. */
            private List<String> data;

            public List<String> getData() {
                return data;
            }

            public void setData(List<String> data) {
                // Stores the list as given, without copying it.
                this.data = data;
            }
        }
    }
}
