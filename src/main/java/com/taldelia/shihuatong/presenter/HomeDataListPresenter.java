/*
 * Loads one kind of market-data ranking for a channel and hands the resulting list to the attached
 * HomeDataListView. getList is the entry point: it maps a data-type key to one of seven request
 * methods. Each of those builds the same JSON body, POSTs it to its own ranking endpoint through
 * OkGo with an AesJsonCallback, and on success passes the response's list to getRankingList. Every
 * request is tagged with this presenter and completes asynchronously, so the view may be gone when
 * the reply arrives; that is why each callback checks mView first.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.DataRankingListModel;

import java.util.List;

import org.json.JSONObject;

public class HomeDataListPresenter extends BasePresenter<HomeDataListView>{
    /**
     * @msg 按数据类型加载排行榜
     */
    public void getList(String id,String channelId) {
        // Dispatches on the data-type key. id must not be null, since a switch on a null String
        // throws NullPointerException. Only the eight listed keys start a request, and each passes
        // channelId through unchanged. For example, getList("output", "5") calls
        // getProductionOutputRanking("5"), which posts to the production-output-ranking endpoint.
        switch (id) {
            case "priceCenter":
                //价格中心
                getPriceRanking(channelId);
                break;
            case "costAndProfit":
                //成本利润
                getProfitRanking(channelId);
                break;
            case "capacity":
                //生产能力
                getProductionCapacityRanking(channelId);
                break;
            case "output":
                //生产产量
                getProductionOutputRanking(channelId);
                break;
            case "demand":
                // 消费需求
                getApparentGrowthRateRanking(channelId);
                break;
            case "industry_concentration":
                // 行业集中度
                getIndustryConcentrationRanking(channelId);
                break;
            // import_volume and export_volume both call getImportExportRanking with the same
            // channelId, so the two keys send identical requests and the view receives the same
            // list for either.
            case "import_volume":
                // 进口量
                getImportExportRanking(channelId);
                break;
            case "export_volume":
                // 出口量
                getImportExportRanking(channelId);
                break;
            // Any other key sends nothing, and the view is never called.
            default:
                break;
        }
    }

    /**
     * @msg 价格中心
     */
    public void getPriceRanking(String topChannelId) {
        // The body is built as JSON and sent with upJson, so for channel 12 the server receives a
        // body with channelId "12" plus the dataDate field. The other ranking methods build the
        // same body and differ only in the endpoint.
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares a checked JSONException, hence the try. Any exception thrown
        // while building or starting the request is printed, and the view then gets no callback.
        try {
            jsonObject.put("channelId", topChannelId);
            jsonObject.put("dataDate", "");
            PostRequest<BaseModel<List<DataRankingListModel>>> request = OkGo.<BaseModel<List<DataRankingListModel>>>post("https://api.petro.example/lz/market/data/price-ranking")
                    .upJson(jsonObject).tag(this);
            request.execute(new AesJsonCallback<BaseModel<List<DataRankingListModel>>>(mContext,mView,false) {
                @Override
                public void onSuccess(Response<BaseModel<List<DataRankingListModel>>> response) {
                    super.onSuccess(response);
                    // The reply arrives asynchronously. The null check skips delivery when no view
                    // is attached; otherwise the list from the envelope's getResponse is passed on
                    // as is.
                    if (mView != null) {
                        mView.getRankingList(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @msg 成本利润
     */
    public void getProfitRanking(String topChannelId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId", topChannelId);
            jsonObject.put("dataDate", "");
            PostRequest<BaseModel<List<DataRankingListModel>>> request = OkGo.<BaseModel<List<DataRankingListModel>>>post("https://api.petro.example/lz/market/data/profit-ranking")
                    .upJson(jsonObject).tag(this);
            request.execute(new AesJsonCallback<BaseModel<List<DataRankingListModel>>>(mContext,mView,false) {
                @Override
                public void onSuccess(Response<BaseModel<List<DataRankingListModel>>> response) {
                    // super.onSuccess runs the shared callback's own success handling before the
                    // view is given the data; the same order is kept in every method here.
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getRankingList(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @msg 生产能力
     */
    public void getProductionCapacityRanking(String topChannelId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId", topChannelId);
            jsonObject.put("dataDate", "");
            PostRequest<BaseModel<List<DataRankingListModel>>> request = OkGo.<BaseModel<List<DataRankingListModel>>>post("https://api.petro.example/lz/market/data/production-capacity-ranking")
                    .upJson(jsonObject).tag(this);
            request.execute(new AesJsonCallback<BaseModel<List<DataRankingListModel>>>( mContext,mView,false) {
                @Override
                public void onSuccess(Response<BaseModel<List<DataRankingListModel>>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getRankingList(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @msg 生产产量
     */
    public void getProductionOutputRanking(String topChannelId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId", topChannelId);
            jsonObject.put("dataDate", "");
            PostRequest<BaseModel<List<DataRankingListModel>>> request = OkGo.<BaseModel<List<DataRankingListModel>>>post("https://api.petro.example/lz/market/data/production-output-ranking")
                    .upJson(jsonObject).tag(this);
            request.execute(new AesJsonCallback<BaseModel<List<DataRankingListModel>>>(mContext,mView,false) {
                @Override
                public void onSuccess(Response<BaseModel<List<DataRankingListModel>>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getRankingList(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @msg 消费需求
     */
    public void getApparentGrowthRateRanking(String topChannelId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId", topChannelId);
            jsonObject.put("dataDate", "");
            PostRequest<BaseModel<List<DataRankingListModel>>> request = OkGo.<BaseModel<List<DataRankingListModel>>>post("https://api.petro.example/lz/market/data/apparent-growth-rate-ranking")
                    .upJson(jsonObject).tag(this);
            request.execute(new AesJsonCallback<BaseModel<List<DataRankingListModel>>>(mContext,mView,false) {
                @Override
                public void onSuccess(Response<BaseModel<List<DataRankingListModel>>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getRankingList(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @msg 行业集中度
     */
    public void getIndustryConcentrationRanking(String topChannelId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId", topChannelId);
            jsonObject.put("dataDate", "");
            PostRequest<BaseModel<List<DataRankingListModel>>> request = OkGo.<BaseModel<List<DataRankingListModel>>>post("https://api.petro.example/lz/market/data/industry-concentration-ranking")
                    .upJson(jsonObject).tag(this);
            request.execute(new AesJsonCallback<BaseModel<List<DataRankingListModel>>>(mContext,mView,false) {
                @Override
                public void onSuccess(Response<BaseModel<List<DataRankingListModel>>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getRankingList(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @msg 进出口量
     */
    public void getImportExportRanking(String topChannelId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId", topChannelId);
            jsonObject.put("dataDate", "");
            // Same body and handling as the other rankings. This is the one endpoint that serves
            // both the import and the export keys from getList.
            PostRequest<BaseModel<List<DataRankingListModel>>> request = OkGo.<BaseModel<List<DataRankingListModel>>>post("https://api.petro.example/lz/market/data/import-export-ranking")
                    .upJson(jsonObject).tag(this);
            request.execute(new AesJsonCallback<BaseModel<List<DataRankingListModel>>>(mContext,mView,false) {
                @Override
                public void onSuccess(Response<BaseModel<List<DataRankingListModel>>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getRankingList(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
