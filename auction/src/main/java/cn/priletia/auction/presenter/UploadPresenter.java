/*
 * Drives two DataFactory calls for the upload screen: uploadAli passes a list of strings to
 * uploadFile, and upload passes an image id to editAvatar. Each call has its own long-lived
 * request context, and its callbacks forward the result, or the error code and message, straight
 * to the view. This presenter keeps its own view reference instead of extending the base
 * presenter, and it clears that reference on detach.
 */
package cn.priletia.auction.presenter;

import android.content.Context;

import cn.priletia.auction.contact.UploadContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.UploadFileResultBean;

import java.util.List;

public class UploadPresenter implements UploadContact.presenter {
    private UploadContact.view view;
    private Context mContext;

    public UploadPresenter(Context context, UploadContact.view view) {
        this.view = view;
        this.mContext = context;
    }

    @Override
    public void uploadAli(List<String> list) {
        DataFactory.getInstance().uploadFile(list, mUploadImageAliRequest);
    }

    @Override
    public void upload(String imageId) {
        DataFactory.getInstance().editAvatar(imageId, mEditImageRequest);
    }

    private RequestContext<UploadFileResultBean> mUploadImageAliRequest =
            new RequestContext<UploadFileResultBean>() {

                @Override
                public void onSucc(UploadFileResultBean uploadFileResultBean) {
                    view.uploadAliSuc(uploadFileResultBean);
                }

                @Override
                public void onError(int code, String tag, String errorMsg) {
                    // Both the numeric code and the message go to the view; the tag is dropped.
                    view.uploadAliFail(code, errorMsg);
                }
            };

    private RequestContext<Void> mEditImageRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.uploadSuc();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            view.uploadFail(code, errorMsg);
        }
    };

    @Override
    public void start() {

    }


    @Override
    public void detach() {
        DataFactory.getInstance().removeRequest(mEditImageRequest);
        DataFactory.getInstance().removeRequest(mUploadImageAliRequest);
        // Both contexts are handed to removeRequest before this line, because their callbacks read
        // view with no null check.
        view = null;
    }
}
