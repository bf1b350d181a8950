/*
 * Shows a shop's promotion card with its logo, name, level, deposit, description and a QR code
 * linking to the shop's web page, and lets the user save or share the card as an image. Shop data
 * comes from the launching intent or, if that is absent, from the presenter, and both paths end in
 * fillData, which starts QR generation. QR generation and image saving run on an io thread through
 * RxJava and report back on the main thread. isQrCodeHas and the card container's drawing cache
 * are the state these steps share, and both save and share check storage permission first.
 */
package cn.priletia.auction.ui.activity.seller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.SellerContact;
import cn.priletia.auction.customview.LevelImageView;
import cn.priletia.auction.factory.bean.ShopDetailInfoBean;
import cn.priletia.auction.factory.network.NetworkManager;
import cn.priletia.auction.popupwindow.PopSharePhoto;
import cn.priletia.auction.presenter.SellerPresenter;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.FileUtils;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.utils.QRCodeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.quamelia.core.mvp.MvpActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

public class PromotionCodeActivity extends MvpActivity<SellerPresenter> implements SellerContact.view {
    /**
     * Intent extra key under which start passes the serialized ShopDetailInfoBean.
     */
    private static final String INFO_BEAN = "info";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_shop_image)
    CircleImageView mIvShopImage;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.iv_shop_level)
    LevelImageView mIvShopLevel;
    @BindView(R.id.tv_shop_deposit)
    TextView mTvShopDeposit;
    @BindView(R.id.tv_shop_des)
    TextView mTvShopDes;
    @BindView(R.id.iv_qr_code)
    RoundedImageView mIvQrCode;
    @BindView(R.id.pb_qr_code)
    ProgressBar mPbQrCode;
    @BindView(R.id.fl_container)
    CardView mFlContainer;
    @BindView(R.id.iv_card_back)
    ImageView mIvCardBack;
    @BindView(R.id.bg_translate)
    RelativeLayout mBgTranslate;
    /**
     * 二维码中间的店铺Logo图
     */
    private WeakReference<Bitmap> mLogoBitmap;
    /**
     * Set once a QR bitmap has been shown; saving to the album is refused until then.
     */
    private boolean isQrCodeHas;
    /**
     * Created on the first share and kept so onActivityResult can forward share results to it.
     */
    private PopSharePhoto mPopShare;
    /**
     * Number of denied permission rounds in the current request chain.
     */
    private int count = 0;

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // Asks for storage permission on entry so that a later save or share can write the card
        // image file.
        if (!verifyFilePermission()) {
            enableFilePermission();
        }

        mBgTranslate.setAlpha(1f);
        mIvBack.setImageResource(R.mipmap.iv_arrow_left_no_bg);
        mIvShare.setImageResource(R.mipmap.ic_share_right);
        mTvTitle.setText(R.string.spread_code);

        // With the intent extra the card fills at once; without it a loading view is shown until
        // getSellerDataSuc or getSellerDataFailed replaces it.
        ShopDetailInfoBean info = (ShopDetailInfoBean) getIntent().getSerializableExtra(INFO_BEAN);
        if (info != null) {
            fillData(info);
        }else {
            showLoading();
            presenter.getSellerData();
        }
    }

    private boolean verifyFilePermission() {
        // Any exception from the permission check is treated as not granted.
        try {
            return ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each denied result adds one to count and asks again. Once count reaches 2, it stops asking,
     * resets count for later attempts, and shows a toast. request emits one combined result per
     * round, so the limit is reached after two denied rounds.
     */
    private void enableFilePermission() {
        if(count<2){
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .subscribe(granted -> {
                        if (!granted) {
                            count++;
                            enableFilePermission();
                        }
                    });
        }else {
            count = 0;
            Toast.makeText(this, R.string.str_file_permission, Toast.LENGTH_SHORT).show();
        }
    }

    private void fillData(ShopDetailInfoBean info) {
        // The reduced logo path feeds both the round shop image and the blurred card background,
        // and the same URL is loaded again for the QR center.
        String imageUrl = ALiPicturePathUtil.getLittlePicPath(info.getLogo());
        ImageUtil.loadImage(this, imageUrl, mIvShopImage);
        ImageUtil.loadImageBluri(this, imageUrl, mIvCardBack);
        mTvShopName.setText(info.getName());

        // The deposit line is shown only for a non-null, non-zero provision amount, formatted into
        // the petty_deposit string; otherwise it is hidden.
        if (info.getProvisionAmount() != null&&info.getProvisionAmount().doubleValue()!=0) {
            mTvShopDeposit.setVisibility(View.VISIBLE);
            String deposit = String.valueOf(CommonUtil.getDecimal(info.getProvisionAmount()));
            deposit = String.format(getString(R.string.petty_deposit), deposit);
            mTvShopDeposit.setText(deposit);
        } else {
            mTvShopDeposit.setVisibility(View.GONE);
        }
        mIvShopLevel.setLevel(info.getLevel());
        mTvShopDes.setText(info.getDesc());
        generateQrCode(imageUrl, info.getId());
    }

    private void generateQrCode(String imageUrl, long userId) {
        // The progress bar stays visible until the stream completes.
        mPbQrCode.setVisibility(View.VISIBLE);

        Observable.just(imageUrl)
                .map(new Function<String, WeakReference<Bitmap>>() {

                    @Override
                    public WeakReference<Bitmap> apply(String s) throws Exception {
                        Bitmap bitmap;
                        try {
                            // Glide's get() blocks until the image has loaded, which is why this
                            // map runs on the io scheduler set further down.
                            bitmap = Glide.with(mContext).asBitmap().load(s).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        } catch (Exception e) {
                            bitmap = null;
                        }

                        // A failed or empty load falls back to the default user drawable, so the
                        // QR code still gets a center logo bitmap.
                        if (bitmap == null) {
                            Drawable logoDrawable = mContext.getResources().getDrawable(R.mipmap.ic_default_user);
                            bitmap = ImageUtil.drawableToBitmap(logoDrawable);
                            mLogoBitmap =
                                    new WeakReference<Bitmap>(bitmap);
                        } else {
                            mLogoBitmap = new WeakReference<Bitmap>(bitmap);
                        }
                        return mLogoBitmap;
                    }

                }).map(new Function<WeakReference<Bitmap>, Bitmap>() {
            @Override
            public Bitmap apply(WeakReference<Bitmap> bitmapWeakReference) throws Exception {
                // The QR encodes the H5 base URL plus the shop-detail page with the id as query;
                // for id 42 the text ends in /shop-detail/index.html?id=42, drawn qrWidth pixels
                // wide.
                int qrWidth = getResources().getDimensionPixelSize(R.dimen.qr_code_width);
                return QRCodeUtils.createQRCodeWithLogo(NetworkManager.getH5BaseUrl() + "/shop-detail/index.html?id=" + (userId),
                        qrWidth, bitmapWeakReference.get());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap value) {
                // A null bitmap leaves isQrCodeHas false, so the save button keeps showing the
                // str_setting_file toast.
                if (value != null) {
                    mIvQrCode.setImageBitmap(value);
                    isQrCodeHas = true;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                mPbQrCode.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public SellerPresenter initPresenter() {
        return new SellerPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_save_to_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes the screen; share and save first check storage permission and request it
            // when it is missing.
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                //分享
                if (verifyFilePermission()) {
                    //生成卡片图片
                    generateCardPic(true);
                } else {
                    enableFilePermission();
                }
                break;
            case R.id.tv_save_to_photo:
                if (verifyFilePermission()) {
                    // Saving also requires a shown QR code; share builds the card without that
                    // check.
                    if (isQrCodeHas) {
                        //生成卡片图片
                        generateCardPic(false);
                    } else {
                        showShortToastMsg(getString(R.string.str_setting_file));
                    }
                } else {
                    enableFilePermission();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 生成卡片图,并保存到相册
     * @param isShare
     */
     private void generateCardPic(Boolean isShare){
         // Enabling and building the drawing cache captures the card container as drawn on screen;
         // saveCardPicToLocal turns the cache off again when its stream completes.
         mFlContainer.setDrawingCacheEnabled(true);
         mFlContainer.buildDrawingCache();
         //创建PromotionCard图片
         saveCardPicToLocal(isShare, mFlContainer.getDrawingCache());
     }

    /**
     * 保存图片到相册
     */
    private void saveCardPicToLocal(Boolean isShare, Bitmap bitmap) {
        Observable.just(bitmap)
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmaps) throws Exception {
                        // Returns the saved file path; onNext treats a null or empty path as a
                        // failed save.
                        return FileUtils.saveBitmap(PromotionCodeActivity.this,bitmaps);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Share opens the share popup with the saved file; save only reports
                        // success or failure.
                        if (isShare) {
                            if (!TextUtils.isEmpty(s)) {
                                if (mPopShare == null) {
                                    mPopShare = new PopSharePhoto(PromotionCodeActivity.this);
                                }

                                Uri uri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    //兼容android7.0 使用共享文件的形式
                                    uri = FileProvider.getUriForFile(mContext, "com.zhenbaoshijie.provider", new File(s));
                                } else {
                                    uri = Uri.fromFile(new File(s));
                                }
                                mPopShare.show(PromotionCodeActivity.this, uri, s);
                            } else {
                                showShortToastMsg(getString(R.string.str_setting_file));
                            }
                        } else {
                            if (!TextUtils.isEmpty(s)) {
                                showShortToastMsg(R.string.str_save_success);
                            }else {
                                showShortToastMsg(R.string.str_save_fail);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs only when the stream completes without error.
                        mFlContainer.setDrawingCacheEnabled(false);
                    }
                });
    }

    /**
     * Launches this screen with shop data already loaded, so initView skips the presenter request.
     */
    public static void start(Context context, ShopDetailInfoBean info) {
        Intent starter = new Intent(context, PromotionCodeActivity.class);
        starter.putExtra(INFO_BEAN, info);
        context.startActivity(starter);
    }

    @Override
    public void getSellerDataSuc(ShopDetailInfoBean res) {
        // Fills the card and replaces the loading view shown in initView.
        fillData(res);
        showContent();
    }

    @Override
    public void getSellerDataFailed(String message) {
        showShortToastMsg(message);
        showError();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_promotion_code;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once a share popup exists, letting it finish the sharing
        // flows it started.
        if (mPopShare != null) {
            mPopShare.shareOnActivityResult(requestCode, resultCode, data);
        }
    }
}
