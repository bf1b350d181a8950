/*
 * Pairs a presenter that uploads one file path, or a list of paths through uploadAli, with a view
 * whose failure callbacks carry a code and a message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.UploadFileResultBean;

import com.quamelia.core.mvp.BasePresenter;

import java.util.List;

public interface UploadContact {

    interface presenter extends BasePresenter{
        void upload(String filePath);
        void uploadAli(List<String> filePath);
    }

    interface view{
        void uploadSuc();
        void uploadFail(int code, String errorMsg);

        void uploadAliSuc(UploadFileResultBean res);
        void uploadAliFail(int code, String errorMsg);
    }
}
