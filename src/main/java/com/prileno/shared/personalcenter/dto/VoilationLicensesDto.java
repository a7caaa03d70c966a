/*
 * Violation data in three levels. A top list holds per-plate groups, each group holds totals for
 * its plate, and each group also holds the list of individual records. The totals are stored
 * fields beside the record list, not computed from it, so nothing here keeps them in step with the
 * records. Every field is read through a getter only.
 */
package com.prileno.shared.personalcenter.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 违章记录,按车牌分组(carsharing/violationRecords)
 */
public class VoilationLicensesDto implements Serializable {

    private List<IllegalDto> voilationLicenses;

    public List<IllegalDto> getVoilationLicenses() {
        return voilationLicenses;
    }

    public static class IllegalDto implements Serializable {

        private String license;
        /** 该车牌违章总数 */
        private int count;
        /** 未处理完的违章数 */
        private int handlingCount;
        private int totalscore;
        /** 罚款合计(分) */
        private int totalprice;
        private List<VoilationRecordDto> voilationRecord;

        public String getLicense() {
            return license;
        }

        public int getCount() {
            return count;
        }

        public int getHandlingCount() {
            return handlingCount;
        }

        public int getTotalscore() {
            return totalscore;
        }

        public int getTotalprice() {
            return totalprice;
        }

        public List<VoilationRecordDto> getVoilationRecord() {
            return voilationRecord;
        }

        public static class VoilationRecordDto implements Serializable {

            /**
             * The pending-tab detail screen joins these ids with commas when it applies for
             * handling.
             */
            private long id;
            private String city;
            /** WAITING_HANDLE / HANDLE_ING / HANDLE_OVER */
            private String canhandle;
            private int score;
            /** 罚款(分) */
            private int price;
            private String time;
            private String content;
            private String address;

            public long getId() {
                return id;
            }

            public String getCity() {
                return city;
            }

            public String getCanhandle() {
                return canhandle;
            }

            public int getScore() {
                return score;
            }

            public int getPrice() {
                return price;
            }

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
