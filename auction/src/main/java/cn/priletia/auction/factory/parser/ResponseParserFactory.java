/*
 * Builds Parser instances that turn a JSON response string into a typed Java result with Gson, one
 * static factory per response shape. Every parser except the error parser yields a RestResultBean
 * whose type argument is one of four things: a single bean, a List of beans, a ResponseDataPage of
 * beans, or a Rowsinfo holding a List of beans. Each parser captures its full generic type in an
 * anonymous TypeToken subclass and passes it to Gson.fromJson. Without that type, erased generics
 * would leave nested items as Gson's own map objects. The class has no fields, every factory call
 * returns a new Parser, and every parse call builds a new Gson, so parsers and calls share no
 * state.
 */
package cn.priletia.auction.factory.parser;

import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;
import cn.priletia.auction.factory.bean.AdvertiseItemBean;
import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.BaseLiveAuctionInfoBean;
import cn.priletia.auction.factory.bean.BidBondAccountInfoBean;
import cn.priletia.auction.factory.bean.BillBriefInfoBean;
import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.DrawCashInitInfoBean;
import cn.priletia.auction.factory.bean.ErrorResponseBean;
import cn.priletia.auction.factory.bean.EvaluateInfoBean;
import cn.priletia.auction.factory.bean.ExpressItemBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.factory.bean.LiveAuctionRefreshDataBean;
import cn.priletia.auction.factory.bean.LotDetailLiveAuctionBean;
import cn.priletia.auction.factory.bean.LotFixedDetailBean;
import cn.priletia.auction.factory.bean.LotInAuctionItemBean;
import cn.priletia.auction.factory.bean.LotItemInLiveAuctionBean;
import cn.priletia.auction.factory.bean.LotPriceBidItemBean;
import cn.priletia.auction.factory.bean.LotShareInfoBean;
import cn.priletia.auction.factory.bean.LotSwitchLiveAuctionBean;
import cn.priletia.auction.factory.bean.LotTypeBean;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.factory.bean.MemberBaseInfoBean;
import cn.priletia.auction.factory.bean.MemberInLiveAuctionBean;
import cn.priletia.auction.factory.bean.MemberInfoBean;
import cn.priletia.auction.factory.bean.OrderAfterSalesItemBean;
import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.OrderCommentInitBean;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.factory.bean.PayOrderBean;
import cn.priletia.auction.factory.bean.PayPasswordInitBean;
import cn.priletia.auction.factory.bean.PromotionAchieveUser;
import cn.priletia.auction.factory.bean.RealNameCertBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.RestResultBean;
import cn.priletia.auction.factory.bean.ReturnRefundOrderBean;
import cn.priletia.auction.factory.bean.ReviewAuctionInfoBean;
import cn.priletia.auction.factory.bean.ReviewAuctionLotItemBean;
import cn.priletia.auction.factory.bean.Rowsinfo;
import cn.priletia.auction.factory.bean.ShopAuthInitInfoBean;
import cn.priletia.auction.factory.bean.ShopBaseInfoBean;
import cn.priletia.auction.factory.bean.ShopDetailInfoBean;
import cn.priletia.auction.factory.bean.ShopLotBean;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.factory.bean.ShopLotPreviewlBean;
import cn.priletia.auction.factory.bean.ShopOrderAfterSaleItemBean;
import cn.priletia.auction.factory.bean.ShopOrderChangeInitBean;
import cn.priletia.auction.factory.bean.ShopOrderCommentBean;
import cn.priletia.auction.factory.bean.ShopOrderConfirmReturnInitBean;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;
import cn.priletia.auction.factory.bean.UploadFileAccessBean;
import cn.priletia.auction.factory.bean.User;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 此类会产生所需数据的所有解析工厂
 */
public class ResponseParserFactory {
    /**
     * Unlike every other factory here, this result is not wrapped in RestResultBean, so
     * ErrorResponseBean must be the top-level object of the string. A malformed string makes Gson
     * throw JsonSyntaxException rather than return a bean.
     */
    public static Parser<ErrorResponseBean> getErrorResponseParser() {
        // The anonymous Parser holds no fields of its own, so a caller can keep one returned
        // instance and call parse on it any number of times.
        return new Parser<ErrorResponseBean>() {
            @Override
            public ErrorResponseBean parse(String from) {
                Gson gson = new Gson();
                // ErrorResponseBean is not generic, so this token's type is just the class itself,
                // and the call below behaves exactly as if ErrorResponseBean.class were passed.
                TypeToken<ErrorResponseBean> typeToken = new TypeToken<ErrorResponseBean>() {
                };

                // Gson returns null when from is null. JSON keys with no matching field are
                // skipped, and fields absent from the JSON keep their default values, such as
                // null, 0 or false.
                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Binds RestResultBean's type argument to Boolean. JSON true and false map directly, and a
     * quoted value goes through Boolean.parseBoolean, so "TRUE" gives true while "yes" gives
     * false.
     */
    public static Parser<RestResultBean<Boolean>> getBooleanParser() {
        return new Parser<RestResultBean<Boolean>>() {
            @Override
            public RestResultBean<Boolean> parse(String from) {
                Gson gson = new Gson();
                // The empty braces create an anonymous subclass, from whose generic superclass
                // TypeToken reads RestResultBean<Boolean> at runtime. The constructor is
                // protected, so dropping the braces would not compile.
                TypeToken<RestResultBean<Boolean>> typeToken = new TypeToken<RestResultBean<Boolean>>() {
                };

                // fromJson is generic in its return type and casts unchecked, so the compiler
                // never compares the token's type with this method's return type. If the two drift
                // apart, the code still compiles, and a ClassCastException appears only where a
                // nested value is used.
                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Binds the type argument to String. Gson's string adapter also takes a JSON number or boolean
     * in that position and returns its text, so 42 arrives as "42" and true as "true". A JSON
     * object there makes Gson throw.
     */
    public static Parser<RestResultBean<String>> getStringParser() {
        return new Parser<RestResultBean<String>>() {
            @Override
            public RestResultBean<String> parse(String from) {
                // A default Gson is built on each call, so no custom naming policy or type adapter
                // applies. JSON keys are matched to bean field names as written, unless a field
                // carries its own Gson annotation.
                Gson gson = new Gson();
                TypeToken<RestResultBean<String>> typeToken = new TypeToken<RestResultBean<String>>() {
                };

                // JsonSyntaxException is unchecked, so parse declares no exception yet can throw
                // one for bad input. Callers need their own catch if a bad body must not
                // propagate.
                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Binds the type argument to Integer, which Gson reads as a Java int. 1.0 becomes 1, and a
     * quoted "7" becomes 7. A fraction such as 1.5, or a value past 2147483647 such as 3000000000,
     * throws JsonSyntaxException instead of rounding or wrapping.
     */
    public static Parser<RestResultBean<Integer>> getIntegerParser() {
        return new Parser<RestResultBean<Integer>>() {
            @Override
            public RestResultBean<Integer> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<Integer>> typeToken = new TypeToken<RestResultBean<Integer>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }


    /**
     * Reads one UploadFileAccessBean. Gson uses the bean's no-argument constructor when it has
     * one. Otherwise Gson allocates the object without running any constructor, so field
     * initializers in the bean are then skipped.
     */
    public static Parser<RestResultBean<UploadFileAccessBean>> getUploadFileAccessParser() {
        return new Parser<RestResultBean<UploadFileAccessBean>>() {
            @Override
            public RestResultBean<UploadFileAccessBean> parse(String from) {
                // Creating the Gson inside parse rather than in the factory means each parse call
                // works with its own instance and no Gson is kept between calls.
                Gson gson = new Gson();
                TypeToken<RestResultBean<UploadFileAccessBean>> typeToken = new TypeToken<RestResultBean<UploadFileAccessBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }


    /**
     * Single-bean shape with User as the type argument. If the JSON holds null at that position,
     * the reference inside the result is null, so callers must check it before reading User
     * fields.
     */
    public static Parser<RestResultBean<User>> getUserParser() {
        return new Parser<RestResultBean<User>>() {
            @Override
            public RestResultBean<User> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<User>> typeToken = new TypeToken<RestResultBean<User>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Parses to MemberInfoBean. The next factory parses to MemberBaseInfoBean instead, and each
     * parser only knows its own bean, so the caller has to pick the one matching the JSON it will
     * receive.
     */
    public static Parser<RestResultBean<MemberInfoBean>> getMemberInfoParser() {
        return new Parser<RestResultBean<MemberInfoBean>>() {
            @Override
            public RestResultBean<MemberInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<MemberInfoBean>> typeToken = new TypeToken<RestResultBean<MemberInfoBean>>() {
                };

                // If a key appears twice in one JSON object, the later value overwrites the
                // earlier one in the bean field, and no error is raised.
                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Parses to MemberBaseInfoBean. Fields present in the JSON but not declared on this bean are
     * dropped silently, so a bean missing a field never causes a parse error.
     */
    public static Parser<RestResultBean<MemberBaseInfoBean>> getMemberBaseInfoParser() {
        return new Parser<RestResultBean<MemberBaseInfoBean>>() {
            @Override
            public RestResultBean<MemberBaseInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<MemberBaseInfoBean>> typeToken = new TypeToken<RestResultBean<MemberBaseInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Binds the type argument to List<MemberAddressBean>. Gson fills an ArrayList in JSON array
     * order. An empty array gives an empty list, and JSON null gives a null reference, not an
     * empty list.
     */
    public static Parser<RestResultBean<List<MemberAddressBean>>> getMemberAddressListParser() {
        return new Parser<RestResultBean<List<MemberAddressBean>>>() {
            @Override
            public RestResultBean<List<MemberAddressBean>> parse(String from) {
                Gson gson = new Gson();
                // The element type must be inside the token. Without it, Gson would put its own
                // map objects in the list, and the mismatch would surface only as a
                // ClassCastException when an element is read as MemberAddressBean.
                TypeToken<RestResultBean<List<MemberAddressBean>>> typeToken = new TypeToken<RestResultBean<List<MemberAddressBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single-address counterpart of the list parser above. The JSON must hold one object at that
     * position; an array there makes Gson throw rather than pick an element.
     */
    public static Parser<RestResultBean<MemberAddressBean>> getMemberAddressParser() {
        return new Parser<RestResultBean<MemberAddressBean>>() {
            @Override
            public RestResultBean<MemberAddressBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<MemberAddressBean>> typeToken = new TypeToken<RestResultBean<MemberAddressBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Maps the JSON onto RealNameCertBean fields and nothing more. No value is checked or
     * normalised here, so any validation has to happen in the caller after parse returns.
     */
    public static Parser<RestResultBean<RealNameCertBean>> getRealNameCertParser() {
        return new Parser<RestResultBean<RealNameCertBean>>() {
            @Override
            public RestResultBean<RealNameCertBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<RealNameCertBean>> typeToken = new TypeToken<RestResultBean<RealNameCertBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Numbers go into whatever field types CashAccountBean declares. A value that does not fit a
     * declared int or long field, such as 2.5 for an int, makes Gson throw instead of truncating.
     */
    public static Parser<RestResultBean<CashAccountBean>> getCashAccountParser() {
        return new Parser<RestResultBean<CashAccountBean>>() {
            @Override
            public RestResultBean<CashAccountBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<CashAccountBean>> typeToken = new TypeToken<RestResultBean<CashAccountBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * The single-bean pattern with BidBondAccountInfoBean. Every call to this factory allocates a
     * new Parser, so a caller parsing repeatedly can keep the returned instance instead of calling
     * the factory each time.
     */
    public static Parser<RestResultBean<BidBondAccountInfoBean>> getBidBondAccountParser() {
        return new Parser<RestResultBean<BidBondAccountInfoBean>>() {
            @Override
            public RestResultBean<BidBondAccountInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<BidBondAccountInfoBean>> typeToken = new TypeToken<RestResultBean<BidBondAccountInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Three generic levels are captured: RestResultBean, then ResponseDataPage, then
     * BillBriefInfoBean. Wherever ResponseDataPage uses its type parameter, Gson builds
     * BillBriefInfoBean objects rather than maps.
     */
    public static Parser<RestResultBean<ResponseDataPage<BillBriefInfoBean>>> getBillBriefInfoPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<BillBriefInfoBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<BillBriefInfoBean>> parse(String from) {
                Gson gson = new Gson();
                // Every type argument in this nesting must be written out in the token. If
                // ResponseDataPage were left raw, its inner items would come back as Gson maps
                // even though the outer level parsed correctly.
                TypeToken<RestResultBean<ResponseDataPage<BillBriefInfoBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<BillBriefInfoBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Parses one LotFixedDetailBean. A JSON string value for a numeric field is accepted when its
     * text is a valid number, for example "12" into an int, and rejected otherwise.
     */
    public static Parser<RestResultBean<LotFixedDetailBean>> getLotFixedDetailParser() {
        return new Parser<RestResultBean<LotFixedDetailBean>>() {
            @Override
            public RestResultBean<LotFixedDetailBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<LotFixedDetailBean>> typeToken = new TypeToken<RestResultBean<LotFixedDetailBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Despite the bean's name, this parser expects a single object, not a list. A JSON array at
     * that position makes Gson throw.
     */
    public static Parser<RestResultBean<AdvertiseItemBean>> getAdvertiseParser() {
        return new Parser<RestResultBean<AdvertiseItemBean>>() {
            @Override
            public RestResultBean<AdvertiseItemBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<AdvertiseItemBean>> typeToken = new TypeToken<RestResultBean<AdvertiseItemBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * getReviewAuctionInfoParser2 further down builds exactly the same
     * RestResultBean<AuctionDetailBean> type, so the two factories give parsers with identical
     * behaviour.
     */
    public static Parser<RestResultBean<AuctionDetailBean>> getAuctionDetailParser() {
        return new Parser<RestResultBean<AuctionDetailBean>>() {
            @Override
            public RestResultBean<AuctionDetailBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<AuctionDetailBean>> typeToken = new TypeToken<RestResultBean<AuctionDetailBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Plain List form of HomeAuctionItemBean. The same bean also arrives as a ResponseDataPage
     * from getHomeOverAuctionPageParser and getAuctionItemPageParser, and inside Rowsinfo from
     * getSellerLiveInfotParser. The caller must choose by the shape of the JSON.
     */
    public static Parser<RestResultBean<List<HomeAuctionItemBean>>> getHomeAuctionListParser() {
        return new Parser<RestResultBean<List<HomeAuctionItemBean>>>() {
            @Override
            public RestResultBean<List<HomeAuctionItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<List<HomeAuctionItemBean>>> typeToken = new TypeToken<RestResultBean<List<HomeAuctionItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Rowsinfo sits between RestResultBean and the list, so Rowsinfo's type parameter is
     * List<HomeAuctionItemBean> rather than the bean itself. The elements become
     * HomeAuctionItemBean only because the token names that inner List type too.
     */
    public static Parser<RestResultBean<Rowsinfo<List<HomeAuctionItemBean>>>> getSellerLiveInfotParser() {
        return new Parser<RestResultBean<Rowsinfo<List<HomeAuctionItemBean>>>>() {
            @Override
            public RestResultBean<Rowsinfo<List<HomeAuctionItemBean>>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<Rowsinfo<List<HomeAuctionItemBean>>>> typeToken = new TypeToken<RestResultBean<Rowsinfo<List<HomeAuctionItemBean>>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single AuctionShareInfoBean. A missing or null body string makes parse return null rather
     * than a RestResultBean, so callers must null-check the result itself before reading it.
     */
    public static Parser<RestResultBean<AuctionShareInfoBean>> getAuctionShareInfoParser() {
        return new Parser<RestResultBean<AuctionShareInfoBean>>() {
            @Override
            public RestResultBean<AuctionShareInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<AuctionShareInfoBean>> typeToken = new TypeToken<RestResultBean<AuctionShareInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * getReviewAuctionLotItemPageParser2 below produces the same
     * RestResultBean<ResponseDataPage<LotInAuctionItemBean>> type, so their parse results are
     * interchangeable.
     */
    public static Parser<RestResultBean<ResponseDataPage<LotInAuctionItemBean>>> getLotInAuctionPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<LotInAuctionItemBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<LotInAuctionItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<LotInAuctionItemBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<LotInAuctionItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Identical in type and behaviour to getAuctionItemPageParser further down. Both bind
     * ResponseDataPage to HomeAuctionItemBean.
     */
    public static Parser<RestResultBean<ResponseDataPage<HomeAuctionItemBean>>> getHomeOverAuctionPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<HomeAuctionItemBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<HomeAuctionItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<HomeAuctionItemBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<HomeAuctionItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Paged ShopLotItemBean. Page items keep the order of the JSON array, since neither Gson nor
     * this parser sorts or removes duplicates.
     */
    public static Parser<RestResultBean<ResponseDataPage<ShopLotItemBean>>> getShopLotItemPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<ShopLotItemBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<ShopLotItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<ShopLotItemBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<ShopLotItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Paged ShopOrderCommentBean. A comment object with absent fields still parses, leaving those
     * fields at null, 0 or false, so display code has to allow for them.
     */
    public static Parser<RestResultBean<ResponseDataPage<ShopOrderCommentBean>>> getShopOrderCommentPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<ShopOrderCommentBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<ShopOrderCommentBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<ShopOrderCommentBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<ShopOrderCommentBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single LotShareInfoBean. The type of the parse result is fixed here, so a different share
     * shape needs its own factory rather than a change to this token.
     */
    public static Parser<RestResultBean<LotShareInfoBean>> getLotShareInfoParser() {
        return new Parser<RestResultBean<LotShareInfoBean>>() {
            @Override
            public RestResultBean<LotShareInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<LotShareInfoBean>> typeToken = new TypeToken<RestResultBean<LotShareInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * List of LotItemInLiveAuctionBean in JSON array order. Index positions in the result match
     * positions in the response array one to one.
     */
    public static Parser<RestResultBean<List<LotItemInLiveAuctionBean>>> getLotItemInLiveAuctionListParser() {
        return new Parser<RestResultBean<List<LotItemInLiveAuctionBean>>>() {
            @Override
            public RestResultBean<List<LotItemInLiveAuctionBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<List<LotItemInLiveAuctionBean>>> typeToken = new TypeToken<RestResultBean<List<LotItemInLiveAuctionBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single LotSwitchLiveAuctionBean. An array or a bare string at that position in the JSON is a
     * type mismatch, and Gson reports it by throwing.
     */
    public static Parser<RestResultBean<LotSwitchLiveAuctionBean>> getLotSwitchLiveAuctionParser() {
        return new Parser<RestResultBean<LotSwitchLiveAuctionBean>>() {
            @Override
            public RestResultBean<LotSwitchLiveAuctionBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<LotSwitchLiveAuctionBean>> typeToken = new TypeToken<RestResultBean<LotSwitchLiveAuctionBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single LotDetailLiveAuctionBean. A nested object inside the bean is built according to the
     * declared field type, and the same rules apply recursively at every depth.
     */
    public static Parser<RestResultBean<LotDetailLiveAuctionBean>> getLotDetailLiveAuctionParser() {
        return new Parser<RestResultBean<LotDetailLiveAuctionBean>>() {
            @Override
            public RestResultBean<LotDetailLiveAuctionBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<LotDetailLiveAuctionBean>> typeToken = new TypeToken<RestResultBean<LotDetailLiveAuctionBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single RegisterAuctionResultBean. Only the conversion happens here; the outcome the bean
     * reports is left for the caller to inspect.
     */
    public static Parser<RestResultBean<RegisterAuctionResultBean>> getRegisterAuctionResultParser() {
        return new Parser<RestResultBean<RegisterAuctionResultBean>>() {
            @Override
            public RestResultBean<RegisterAuctionResultBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<RegisterAuctionResultBean>> typeToken = new TypeToken<RestResultBean<RegisterAuctionResultBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single PayPasswordInitBean. No field values are transformed during parsing, so strings
     * arrive exactly as the JSON text gives them.
     */
    public static Parser<RestResultBean<PayPasswordInitBean>> getPayPasswordInitParser() {
        return new Parser<RestResultBean<PayPasswordInitBean>>() {
            @Override
            public RestResultBean<PayPasswordInitBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<PayPasswordInitBean>> typeToken = new TypeToken<RestResultBean<PayPasswordInitBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * List of LotPriceBidItemBean. Elements stay in the order the response lists them, so any
     * ranking of bids depends on the server's ordering or on the caller.
     */
    public static Parser<RestResultBean<List<LotPriceBidItemBean>>> getLotPriceBidListParser() {
        return new Parser<RestResultBean<List<LotPriceBidItemBean>>>() {
            @Override
            public RestResultBean<List<LotPriceBidItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<List<LotPriceBidItemBean>>> typeToken = new TypeToken<RestResultBean<List<LotPriceBidItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single BaseLiveAuctionInfoBean. Boolean fields in the bean accept JSON true and false, and
     * quoted text is read with Boolean.parseBoolean.
     */
    public static Parser<RestResultBean<BaseLiveAuctionInfoBean>> getBaseLiveAuctionInfoParser() {
        return new Parser<RestResultBean<BaseLiveAuctionInfoBean>>() {
            @Override
            public RestResultBean<BaseLiveAuctionInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<BaseLiveAuctionInfoBean>> typeToken = new TypeToken<RestResultBean<BaseLiveAuctionInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single LiveAuctionRefreshDataBean. Each parse builds a new object graph, so a refreshed
     * result never updates an earlier parsed instance in place.
     */
    public static Parser<RestResultBean<LiveAuctionRefreshDataBean>> getLiveAuctionRefreshParser() {
        return new Parser<RestResultBean<LiveAuctionRefreshDataBean>>() {
            @Override
            public RestResultBean<LiveAuctionRefreshDataBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<LiveAuctionRefreshDataBean>> typeToken = new TypeToken<RestResultBean<LiveAuctionRefreshDataBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * List of MemberInLiveAuctionBean. A JSON array containing null entries yields null elements
     * in the list, which iteration code must tolerate.
     */
    public static Parser<RestResultBean<List<MemberInLiveAuctionBean>>> getMemberInLiveAuctionListParser() {
        return new Parser<RestResultBean<List<MemberInLiveAuctionBean>>>() {
            @Override
            public RestResultBean<List<MemberInLiveAuctionBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<List<MemberInLiveAuctionBean>>> typeToken = new TypeToken<RestResultBean<List<MemberInLiveAuctionBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single PayOrderBean. Numeric amounts land in whatever numeric type the bean declares; a
     * double field keeps 0.1 as a binary approximation.
     */
    public static Parser<RestResultBean<PayOrderBean>> getPayOrderParser() {
        return new Parser<RestResultBean<PayOrderBean>>() {
            @Override
            public RestResultBean<PayOrderBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<PayOrderBean>> typeToken = new TypeToken<RestResultBean<PayOrderBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single DrawCashInitInfoBean. A field typed long accepts values up to 9223372036854775807,
     * and Gson throws for anything larger.
     */
    public static Parser<RestResultBean<DrawCashInitInfoBean>> getDrawCashInitInfoParser() {
        return new Parser<RestResultBean<DrawCashInitInfoBean>>() {
            @Override
            public RestResultBean<DrawCashInitInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<DrawCashInitInfoBean>> typeToken = new TypeToken<RestResultBean<DrawCashInitInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single CheckEnterAuctionStatusBean. The bean is built whether or not the response describes
     * an allowed entry; the decision lies with the caller.
     */
    public static Parser<RestResultBean<CheckEnterAuctionStatusBean>> getCheckEnterAuctionStatusParser() {
        return new Parser<RestResultBean<CheckEnterAuctionStatusBean>>() {
            @Override
            public RestResultBean<CheckEnterAuctionStatusBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<CheckEnterAuctionStatusBean>> typeToken = new TypeToken<RestResultBean<CheckEnterAuctionStatusBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Paged OrderItemBean. An empty JSON array at the page's item position gives an empty list,
     * not null.
     */
    public static Parser<RestResultBean<ResponseDataPage<OrderItemBean>>> getOrderItemPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<OrderItemBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<OrderItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<OrderItemBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<OrderItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Paged OrderAfterSalesItemBean. Its structure matches the other ResponseDataPage parsers,
     * with only the captured item type different.
     */
    public static Parser<RestResultBean<ResponseDataPage<OrderAfterSalesItemBean>>> getOrderAfterSalesItemPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<OrderAfterSalesItemBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<OrderAfterSalesItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<OrderAfterSalesItemBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<OrderAfterSalesItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single ReturnRefundOrderBean. A JSON object with extra keys still parses, since keys without
     * a matching field are skipped.
     */
    public static Parser<RestResultBean<ReturnRefundOrderBean>> getReturnRefundOrderParser() {
        return new Parser<RestResultBean<ReturnRefundOrderBean>>() {
            @Override
            public RestResultBean<ReturnRefundOrderBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ReturnRefundOrderBean>> typeToken = new TypeToken<RestResultBean<ReturnRefundOrderBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single OrderApplyRRInitInfoBean. Nested lists inside the bean need element types declared on
     * the bean's own fields, because this token covers only the outer levels.
     */
    public static Parser<RestResultBean<OrderApplyRRInitInfoBean>> getOrderApplyRRInitInfoParser() {
        return new Parser<RestResultBean<OrderApplyRRInitInfoBean>>() {
            @Override
            public RestResultBean<OrderApplyRRInitInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<OrderApplyRRInitInfoBean>> typeToken = new TypeToken<RestResultBean<OrderApplyRRInitInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single OrderDetailInfoBean. Nested beans inside it are created fresh on every parse call,
     * and nothing is cached between responses.
     */
    public static Parser<RestResultBean<OrderDetailInfoBean>> getOrderDetailInfoParser() {
        return new Parser<RestResultBean<OrderDetailInfoBean>>() {
            @Override
            public RestResultBean<OrderDetailInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<OrderDetailInfoBean>> typeToken = new TypeToken<RestResultBean<OrderDetailInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single OrderCommentInitBean. If the JSON sends null for a field, that field is left at its
     * default, so nothing overwrites it with a value.
     */
    public static Parser<RestResultBean<OrderCommentInitBean>> getOrderCommentInitParser() {
        return new Parser<RestResultBean<OrderCommentInitBean>>() {
            @Override
            public RestResultBean<OrderCommentInitBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<OrderCommentInitBean>> typeToken = new TypeToken<RestResultBean<OrderCommentInitBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single OrderExpressInfoBean. getExpressItemListParser below returns a list of
     * ExpressItemBean instead, so the two are not interchangeable.
     */
    public static Parser<RestResultBean<OrderExpressInfoBean>> getOrderExpressInfoParser() {
        return new Parser<RestResultBean<OrderExpressInfoBean>>() {
            @Override
            public RestResultBean<OrderExpressInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<OrderExpressInfoBean>> typeToken = new TypeToken<RestResultBean<OrderExpressInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * List of ExpressItemBean. The list is a fresh ArrayList on every parse, so a caller may add
     * to or remove from it without affecting other results.
     */
    public static Parser<RestResultBean<List<ExpressItemBean>>> getExpressItemListParser() {
        return new Parser<RestResultBean<List<ExpressItemBean>>>() {
            @Override
            public RestResultBean<List<ExpressItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<List<ExpressItemBean>>> typeToken = new TypeToken<RestResultBean<List<ExpressItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single ShopAuthInitInfoBean. The parse is purely structural; the authorisation meaning of
     * any field is for the caller to interpret.
     */
    public static Parser<RestResultBean<ShopAuthInitInfoBean>> getShopAuthInitInfoParser() {
        return new Parser<RestResultBean<ShopAuthInitInfoBean>>() {
            @Override
            public RestResultBean<ShopAuthInitInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ShopAuthInitInfoBean>> typeToken = new TypeToken<RestResultBean<ShopAuthInitInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single ShopDetailInfoBean. getShopBaseInfoParser further down binds a different bean,
     * ShopBaseInfoBean, so the two results have different shapes.
     */
    public static Parser<RestResultBean<ShopDetailInfoBean>> getShopDetailInfoParser() {
        return new Parser<RestResultBean<ShopDetailInfoBean>>() {
            @Override
            public RestResultBean<ShopDetailInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ShopDetailInfoBean>> typeToken = new TypeToken<RestResultBean<ShopDetailInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Paged ShopOrderItemBean. If the JSON page object is null, the reference inside
     * RestResultBean is null and no page object exists at all.
     */
    public static Parser<RestResultBean<ResponseDataPage<ShopOrderItemBean>>> getShopOrderItemPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<ShopOrderItemBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<ShopOrderItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<ShopOrderItemBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<ShopOrderItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single ShopOrderDetailInfoBean. A type mismatch anywhere in the nested detail, even deep
     * inside, fails the whole parse with one exception rather than giving a partial bean.
     */
    public static Parser<RestResultBean<ShopOrderDetailInfoBean>> getShopOrderDetailInfoParser() {
        return new Parser<RestResultBean<ShopOrderDetailInfoBean>>() {
            @Override
            public RestResultBean<ShopOrderDetailInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ShopOrderDetailInfoBean>> typeToken = new TypeToken<RestResultBean<ShopOrderDetailInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single ShopOrderChangeInitBean. Quoted numbers such as "30" are accepted for numeric fields,
     * and unquoted numbers are accepted for String fields.
     */
    public static Parser<RestResultBean<ShopOrderChangeInitBean>> getShopOrderChangeInitParser() {
        return new Parser<RestResultBean<ShopOrderChangeInitBean>>() {
            @Override
            public RestResultBean<ShopOrderChangeInitBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ShopOrderChangeInitBean>> typeToken = new TypeToken<RestResultBean<ShopOrderChangeInitBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Paged ShopOrderAfterSaleItemBean. The item type is captured in the token, so the page holds
     * typed beans rather than maps.
     */
    public static Parser<RestResultBean<ResponseDataPage<ShopOrderAfterSaleItemBean>>> getShopOrderAfterSaleItemPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<ShopOrderAfterSaleItemBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<ShopOrderAfterSaleItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<ShopOrderAfterSaleItemBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<ShopOrderAfterSaleItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single ShopOrderConfirmReturnInitBean. A new Gson and token are created on each call, so
     * concurrent parse calls on one instance touch no common object.
     */
    public static Parser<RestResultBean<ShopOrderConfirmReturnInitBean>> getShopOrderConfirmReturnInitParser() {
        return new Parser<RestResultBean<ShopOrderConfirmReturnInitBean>>() {
            @Override
            public RestResultBean<ShopOrderConfirmReturnInitBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ShopOrderConfirmReturnInitBean>> typeToken = new TypeToken<RestResultBean<ShopOrderConfirmReturnInitBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single ShopBaseInfoBean. A response sent as an array at this position is rejected with an
     * exception.
     */
    public static Parser<RestResultBean<ShopBaseInfoBean>> getShopBaseInfoParser() {
        return new Parser<RestResultBean<ShopBaseInfoBean>>() {
            @Override
            public RestResultBean<ShopBaseInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ShopBaseInfoBean>> typeToken = new TypeToken<RestResultBean<ShopBaseInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single ShopLotBean. getShopLotItemPageParser above returns paged ShopLotItemBean instead,
     * and the two beans are distinct types.
     */
    public static Parser<RestResultBean<ShopLotBean>> getShopLotParser() {
        return new Parser<RestResultBean<ShopLotBean>>() {
            @Override
            public RestResultBean<ShopLotBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ShopLotBean>> typeToken = new TypeToken<RestResultBean<ShopLotBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * List of LotTypeBean in JSON order. An empty array gives an empty list that can be iterated
     * without a null check, unlike JSON null.
     */
    public static Parser<RestResultBean<List<LotTypeBean>>> getLotTypeListParser() {
        return new Parser<RestResultBean<List<LotTypeBean>>>() {
            @Override
            public RestResultBean<List<LotTypeBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<List<LotTypeBean>>> typeToken = new TypeToken<RestResultBean<List<LotTypeBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single ShopLotPreviewlBean. The generic argument in the token and in the signature both name
     * ShopLotPreviewlBean, and they must stay identical.
     */
    public static Parser<RestResultBean<ShopLotPreviewlBean>> getShopLotPreviewlParser() {
        return new Parser<RestResultBean<ShopLotPreviewlBean>>() {
            @Override
            public RestResultBean<ShopLotPreviewlBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ShopLotPreviewlBean>> typeToken = new TypeToken<RestResultBean<ShopLotPreviewlBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Same captured type as getHomeOverAuctionPageParser above, so either factory parses a page of
     * HomeAuctionItemBean with identical results.
     */
    public static Parser<RestResultBean<ResponseDataPage<HomeAuctionItemBean>>> getAuctionItemPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<HomeAuctionItemBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<HomeAuctionItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<HomeAuctionItemBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<HomeAuctionItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Single AddAuctionPreviewBean. Fields the JSON omits stay at their Java defaults, so a
     * preview built from a sparse response can show zeros or nulls.
     */
    public static Parser<RestResultBean<AddAuctionPreviewBean>> getAddAuctionPreviewParser() {
        return new Parser<RestResultBean<AddAuctionPreviewBean>>() {
            @Override
            public RestResultBean<AddAuctionPreviewBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<AddAuctionPreviewBean>> typeToken = new TypeToken<RestResultBean<AddAuctionPreviewBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Despite the name, this parses to AuctionDetailBean, the same type as getAuctionDetailParser.
     * getReviewAuctionInfoParser below parses to ReviewAuctionInfoBean, so the two review parsers
     * are not interchangeable.
     */
    public static Parser<RestResultBean<AuctionDetailBean>> getReviewAuctionInfoParser2() {
        return new Parser<RestResultBean<AuctionDetailBean>>() {
            @Override
            public RestResultBean<AuctionDetailBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<AuctionDetailBean>> typeToken = new TypeToken<RestResultBean<AuctionDetailBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Parses pages of LotInAuctionItemBean, matching getLotInAuctionPageParser.
     * getReviewAuctionLotItemPageParser below uses ReviewAuctionLotItemBean instead.
     */
    public static Parser<RestResultBean<ResponseDataPage<LotInAuctionItemBean>>> getReviewAuctionLotItemPageParser2() {
        return new Parser<RestResultBean<ResponseDataPage<LotInAuctionItemBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<LotInAuctionItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<LotInAuctionItemBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<LotInAuctionItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Binds ReviewAuctionInfoBean, which differs from the AuctionDetailBean result of
     * getReviewAuctionInfoParser2 above. Choosing the wrong factory gives a bean whose fields are
     * simply left unfilled, with no error.
     */
    public static Parser<RestResultBean<ReviewAuctionInfoBean>> getReviewAuctionInfoParser() {
        return new Parser<RestResultBean<ReviewAuctionInfoBean>>() {
            @Override
            public RestResultBean<ReviewAuctionInfoBean> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ReviewAuctionInfoBean>> typeToken = new TypeToken<RestResultBean<ReviewAuctionInfoBean>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Paged ReviewAuctionLotItemBean, the counterpart of getReviewAuctionLotItemPageParser2, which
     * yields LotInAuctionItemBean pages.
     */
    public static Parser<RestResultBean<ResponseDataPage<ReviewAuctionLotItemBean>>> getReviewAuctionLotItemPageParser() {
        return new Parser<RestResultBean<ResponseDataPage<ReviewAuctionLotItemBean>>>() {
            @Override
            public RestResultBean<ResponseDataPage<ReviewAuctionLotItemBean>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<ResponseDataPage<ReviewAuctionLotItemBean>>> typeToken = new TypeToken<RestResultBean<ResponseDataPage<ReviewAuctionLotItemBean>>>() {
                };

                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Rowsinfo wrapper whose type parameter is List<EvaluateInfoBean>. Elements are typed only
     * because the token spells out all four generic levels.
     */
    public static Parser<RestResultBean<Rowsinfo<List<EvaluateInfoBean>>>> getSellerEvaluate() {
        return new Parser<RestResultBean<Rowsinfo<List<EvaluateInfoBean>>>>() {
            @Override
            public RestResultBean<Rowsinfo<List<EvaluateInfoBean>>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<Rowsinfo<List<EvaluateInfoBean>>>> typeToken = new TypeToken<RestResultBean<Rowsinfo<List<EvaluateInfoBean>>>>() {
                };

                // A Rowsinfo body sent as a bare array instead of an object makes Gson throw,
                // since Rowsinfo itself is read as an object.
                return gson.fromJson(from, typeToken.getType());
            }
        };
    }
    /**
     * Rowsinfo holding List<JPushBaseInfoBean>, the same nesting pattern as getSellerEvaluate with
     * a different element type.
     */
    public static Parser<RestResultBean<Rowsinfo<List<JPushBaseInfoBean>>>> getJPushInfo() {
        return new Parser<RestResultBean<Rowsinfo<List<JPushBaseInfoBean>>>>() {
            @Override
            public RestResultBean<Rowsinfo<List<JPushBaseInfoBean>>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<Rowsinfo<List<JPushBaseInfoBean>>>> typeToken = new TypeToken<RestResultBean<Rowsinfo<List<JPushBaseInfoBean>>>>() {
                };

                // If the list inside Rowsinfo is JSON null, the corresponding reference is null
                // rather than an empty list.
                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

    /**
     * Rowsinfo holding List<PromotionAchieveUser>. List order follows the JSON array, and no
     * deduplication happens, so repeated entries appear repeatedly.
     */
    public static Parser<RestResultBean<Rowsinfo<List<PromotionAchieveUser>>>> getPromotionAchieve() {
        return new Parser<RestResultBean<Rowsinfo<List<PromotionAchieveUser>>>>() {
            @Override
            public RestResultBean<Rowsinfo<List<PromotionAchieveUser>>> parse(String from) {
                Gson gson = new Gson();
                TypeToken<RestResultBean<Rowsinfo<List<PromotionAchieveUser>>>> typeToken = new TypeToken<RestResultBean<Rowsinfo<List<PromotionAchieveUser>>>>() {
                };

                // A malformed string throws here, and parse returns normally only with a fully
                // built result or null for a null input.
                return gson.fromJson(from, typeToken.getType());
            }
        };
    }

}
