/*
 * Builds the shop screen for a single unlock-all package and also listens for billing queries. On
 * construction it registers itself with InAppBilling, draws the background and checks whether
 * package 0 is still available. If it is, the screen shows the unlock message with a buy button;
 * if not, it shows the already-unlocked message. A tap on buy hands package 0 to the base shop
 * flow. A successful purchase removes the button and swaps in the unlocked image. Query results
 * open a restore dialog only when HomeLayer.isRestoreClicked is set.
 */
package com.zalranex.android_milkshakethreekf.Layer;

import com.common.android.PurchaseBean;
import com.zalranex.android_milkshakethreekf.R;
import com.zalranex.android_milkshakethreekf.advertisement.MoPubViewManager;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.layers.BaseShopLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.List;

public class ShopLayer extends BaseShopLayer implements InAppBilling.IABQueryListener {
    private MKSprite msg;
    private Button btn;

    public ShopLayer() {
        // Query results from the shared billing instance are delivered to this layer's Query_
        // callbacks.
        InAppBilling.getInstance().setmQueryListener(this);

        // labelOk and labelCancel are not declared here, so they come from BaseShopLayer; they
        // take the localized OK and No strings.
        labelOk = Label.make(context.getString(R.string.alert_dialog_ok));
        labelCancel = Label.make(context.getString(R.string.alert_dialog_no));

        MKSprite bg = (MKSprite) new MKSprite(Texture2D.make("images/ingredients/ui/default_bg.jpg")).autoRelease();
        bg.setPosition(240, 400);
        addChild(bg);

        // true means package 0 has not been bought, so the buy button is shown.
        boolean isPurchases = InAppBilling.getInstance().isPackageAvailable(0);
        if (isPurchases) {// you haven't purchased it so it can load this view

            msg = (MKSprite) new MKSprite(Texture2D.make("images/ingredients/ui/ui03_unlockall.png")).autoRelease();
            msg.setPosition(240, 400);
            addChild(msg);


            btn = Button.make(Sprite.make(Texture2D.make("images/ingredients/ui/ui03_btn_buy.png")), null, null, null, this, "btn_onclick");
            btn.setPosition(380, 200);
            addChild(btn);

        } else {
            //it's bought already
            msg = (MKSprite) new MKSprite(Texture2D.make("images/ingredients/ui/ui03_unlockall_h.png")).autoRelease();
            msg.setPosition(240, 400);
            addChild(msg);
        }
    }

    public void btn_onclick() {
        // Index 0 matches the package checked in the constructor, and btn is passed as the clicked
        // node.
        onItemClick(0, btn);
    }


    /***
     * you should initialize packagePurchaseInfo and showPackageNames and it's pretty important
     */
    @Override
    public void initNecessaryInfo() {
        // Both arrays are read from string-array resources through the Director's context.
        packagePurchaseInfo = Director.getInstance().getContext().getResources().getStringArray(R.array.DescribeInfo);
        showPackageNames = Director.getInstance().getContext().getResources().getStringArray(R.array.showPacakgeNames);
    }

    @Override
    public void resume(boolean isActivityResume) {
        super.resume(isActivityResume);
        //when there is some ad banner already,hide it
        MoPubViewManager.getInstance().hideAd();
    }

    @Override
    protected void destory() {
        super.destory();
    }


    @Override
    public void IAB_Succeeded() {
        // The buy button is removed, and the message switches to the same unlocked image the
        // constructor uses for a bought package.
        removeChild(btn, true);
        msg.setTexture(Texture2D.make("images/ingredients/ui/ui03_unlockall_h.png"));

    }


    @Override
    public void Query_Succeeded(List<PurchaseBean> list) {
        // Starts as the success text and changes to the no-data text when the list is null or
        // empty.
        int info = R.string.restore_success;
        if (HomeLayer.isRestoreClicked) {
            if (list == null || list.size() == 0) {
                info = R.string.restore_no_data;
            }
            Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(info));
            // The dialog button has a blank label and a sprite from the factory's button path, and
            // no action is attached to it.
            Label lok = (Label) Label.make(" ").autoRelease();
            Button bok = (Button) Button.make(Sprite.make(Texture2D.make(MKDialogFactory.getInstance().btnPath)), null, null, null).autoRelease();

            d.addButton(bok, lok, null);
            d.show(true);
            // Clearing the flag means later queries that were not started by the restore button
            // show no dialog.
            HomeLayer.isRestoreClicked = false;
        }
    }


    @Override
    public void Query_Failed(int errorCode) {
        // Shows the same dialog as on success but with the failure text; the error code is not
        // displayed.
        if (HomeLayer.isRestoreClicked) {
            Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(R.string.restore_faild));
            Label lok = (Label) Label.make(" ").autoRelease();
            Button bok = (Button) Button.make(Sprite.make(Texture2D.make(MKDialogFactory.getInstance().btnPath)), null, null, null).autoRelease();

            d.addButton(bok, lok, null);
            d.show(true);
            HomeLayer.isRestoreClicked = false;
        }
    }
}
