/*
 * Lists five leaderboard types. Each type answers three abstract methods with constant strings: a
 * display name, a rank id and a rise/fall type. UP and DOWN share rank id 1 and differ only in
 * rise/fall, 1 versus -1. PROFIT, SWING and QUANTILE use rank ids 2, 3 and 4, each with rise/fall
 * 0.
 */
package com.taldelia.shihuatong.model;

public enum LeaderboardEnum {
    /**
     * 排行榜页面榜单类型
     */
    UP {
        @Override
        public String getRankName() {
            return "涨幅榜";
        }

        @Override
        public String getRankId() {
            return "1";
        }

        @Override
        public String getRiseFallType() {
            return "1";
        }
    },
    DOWN {
        @Override
        public String getRankName() {
            return "跌幅榜";
        }

        @Override
        public String getRankId() {
            // Matches UP's rank id, so these two constants are told apart only by getRiseFallType.
            return "1";
        }

        @Override
        public String getRiseFallType() {
            return "-1";
        }
    },
    PROFIT {
        @Override
        public String getRankName() {
            return "利润榜";
        }

        @Override
        public String getRankId() {
            return "2";
        }

        @Override
        public String getRiseFallType() {
            return "0";
        }
    },
    SWING {
        @Override
        public String getRankName() {
            return "价格振幅";
        }

        @Override
        public String getRankId() {
            return "3";
        }

        @Override
        public String getRiseFallType() {
            return "0";
        }
    },
    QUANTILE {
        @Override
        public String getRankName() {
            return "价格分位";
        }

        @Override
        public String getRankId() {
            return "4";
        }

        @Override
        public String getRiseFallType() {
            return "0";
        }
    };

    /**
     * The methods are abstract, so every new constant must override all three or the enum will not
     * compile.
     */
    abstract public String getRankName();

    abstract public String getRankId();
    /**
     * 涨跌幅排行榜类型；值为1 涨幅榜单，为-1跌幅榜单；其他的传0
     */
    abstract public String getRiseFallType();
}
