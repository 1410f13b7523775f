/*
 * Withdraw/mrrwtxInfo's answer: the daily withdraw task (zqrwtx), its progress and whether its
 * reward was withdrawn.
 */
package com.garrilix.common.bean.qcjb;

public class DailyTaskResultBean {
    public static class Result {
        private Task zqrwtx;

        public Task getZqrwtx() {
            return zqrwtx;
        }

        public static class Task {
            private int finish_num;
            private int need_num;
            private boolean is_tx;

            public int getFinish_num() {
                return finish_num;
            }

            public int getNeed_num() {
                return need_num;
            }

            public boolean is_tx() {
                return is_tx;
            }
        }
    }
}
