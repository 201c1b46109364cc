/*
 * Builds Material Dialogs for the app's screens: alerts and text-input dialogs driven by mutable
 * config objects, dialogs whose positive button opens an activity, and a franchise-conflict
 * dialog. alert and inputEditor copy a config onto a MaterialDialog.Builder. They add a button
 * only when its label is non-empty and attach its callback only when one is set, then show and
 * return the dialog. Each entry point checks the context for null first and shows nothing if it is
 * null.
 */
package com.galrelin.mygascustomernew2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseResetModel;

public class MyDialog {


    // FOR CHECK FRANCHI DELAR
    public interface MyDialogAction{
        /**
         * Callback that ControlFranchiseDealer hands on to FranchiseResetModel.resetFranchise.
         */
        void  onResetFranchise( @NonNull FranchiseResetModel data );
    }

    /**
     * Static, mutable texts for the franchise dialog; a change here holds for every later
     * ControlFranchiseDealer call in the process.
     */
    public static class FranchiseDialogueConfig{
        public  static String title = "Franchise involved with Another Dealer";
        public  static String content = "Another franchise order is pending, you must reset or place order before view another franchise.";
        public  static String nagetiveText = "Reset Orders";
        public  static String positiveText = "Complete Previous Order";
        /**
         * False, so the franchise dialog cannot be dismissed by touching outside it.
         */
        public  static Boolean cancelOnOusideTouch = false;
    }




    /**
     * The positive button starts the given activity with FLAG_ACTIVITY_CLEAR_TOP, so if that
     * activity already sits in the task, the activities above it are finished; the negative button
     * gets no callback here.
     */
    public static void clickToActivity(@NonNull Context context , @NonNull final Class<? extends Activity> activity , @NonNull String title , @NonNull String content , @NonNull String positiveText , @NonNull String negativeText ){
        // Despite the annotations, a null context is tolerated and simply shows nothing.
        if(context != null){
            new MaterialDialog.Builder(context)
                    .title(title)
                    .content(content)
                    .positiveText(positiveText)
                    .negativeText(negativeText)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Log.d("_CLASS" , "ACT:" + activity.getClass().getSimpleName());
                            Intent intent = new Intent(context,activity);
                            // close all the activity
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    }).show();
        }
    }

    /**
     * Delegates with an empty string as the negative label.
     */
    public static void clickToActivity(Context context , Class<? extends Activity> activity , String title , String content , String positiveText) { clickToActivity( context,activity,title, content,positiveText ,"" ); }

    /**
     * Delegates with "Ok" as the positive label and an empty negative label.
     */
    public static void clickToActivity(Context context , Class<? extends Activity> activity , String title , String content ) { clickToActivity( context,activity,title, content, "Ok" ,"" );}



    // TEXT INPUT DIALOG
    public static class InputConfig extends DialogueConfig{
        /**
         * These fields hide DialogueConfig's fields of the same names, and inputEditor reads these
         * copies. The inherited setters write the parent's copies and leave the dialog unchanged,
         * so assign these fields directly. onNagetive and onPositive are not redeclared, so their
         * setters do take effect.
         */
        public String title = "Edit";
        public String content ="" ;
        public String positiveText ="Done" ;
        public String nagetiveText = "Cancel";
        public String hint = "" , prefill = "";
        public Boolean cancelOnOusideTouch = true;
        public Integer inputType = InputType.TYPE_CLASS_TEXT;
        /**
         * Stays null by default, and inputEditor then adds no text field at all.
         */
        public MaterialDialog.InputCallback inputCallback =null;

        public InputConfig() {
        }

        public static InputConfig get(){
            return new InputConfig();
        }
    }


    // DIALOGE
    public static class DialogueConfig{
        /**
         * The defaults give a "Be aware" / "Are You Sure?" dialog with only a "Yes" button,
         * because alert leaves out a button whose label is empty.
         */
        public String title = "Be aware";
        public String content ="Are You Sure?" ;
        public String positiveText ="Yes" ;
        public String nagetiveText ="";
        public Boolean cancelOnOusideTouch = true;
        /**
         * alert and inputEditor attach these only when they are non-null.
         */
        public MaterialDialog.SingleButtonCallback onNagetive = null , onPositive = null;

        public static DialogueConfig get(){
            return new DialogueConfig();
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public void setPositiveText(String positiveText) {
            this.positiveText = positiveText;
        }
        public void setNagetiveText(String nagetiveText) {
            this.nagetiveText = nagetiveText;
        }
        public void setCancelOnOusideTouch(Boolean cancelOnOusideTouch) {
            this.cancelOnOusideTouch = cancelOnOusideTouch;
        }
        public void setOnNagetive(MaterialDialog.SingleButtonCallback onNagetive) {
            this.onNagetive = onNagetive;
        }
        public void setOnPositive(MaterialDialog.SingleButtonCallback onPositive) {
            this.onPositive = onPositive;
        }
    }
    public static MaterialDialog alert(@NonNull Context context){  return alert(context,DialogueConfig.get());  }
    /**
     * Example: show(ctx, "Saved", "Done") yields one "Ok" button and no negative button, because
     * the default negative label is empty.
     */
    public static MaterialDialog show(@NonNull Context context,@NonNull String title , @NonNull String content){
        DialogueConfig config = DialogueConfig.get();
        config.title = title;
        config.content = content;
        config.positiveText = "Ok";
        return alert(context,config);
    }



    /**
     * Returns the shown dialog, or null when the context is null, so callers must check the
     * result. Given an InputConfig, this reads DialogueConfig's own fields, not the hidden ones.
     */
    public static MaterialDialog alert(@NonNull Context context , @NonNull DialogueConfig config){
        if(context != null){

            MaterialDialog.Builder dialog =  new MaterialDialog.Builder(context);

            dialog.title(config.title);
            dialog.content(config.content);
            // The Boolean is unboxed here, so it must not be null.
            dialog.canceledOnTouchOutside(config.cancelOnOusideTouch);
            dialog.buttonRippleColor(Color.rgb(120,120,120));


            // The label must not be null, since equals is called on it; an empty label leaves out
            // the negative button and its callback entirely.
            if(!config.nagetiveText.equals("")){
                dialog.negativeColor(Color.RED);
                dialog.negativeText(config.nagetiveText);
                if(config.onNagetive != null){
                    dialog.onNegative(config.onNagetive);
                }
            }
            // The same rule applies to the positive button, which is shown in dark green.
            if(!config.positiveText.equals("")){
                dialog.positiveColor(Color.rgb(0, 100, 0));
                dialog.positiveText(config.positiveText);
                if(config.onPositive != null){
                    dialog.onPositive(config.onPositive);
                }
            }

            return dialog.show();

        }
        return null;
    }

    /**
     * The default InputConfig gives an "Edit" title, "Cancel" and "Done" buttons, and no text
     * field because inputCallback is null.
     */
    public static MaterialDialog inputEditor(@NonNull Context context){  return inputEditor(context,InputConfig.get());   }

    /**
     * Follows alert's button rules. It then sets the input type and, only when inputCallback is
     * set, adds a text field with the config's hint and prefill. Returns null when the context is
     * null.
     */
    public static MaterialDialog inputEditor(@NonNull Context context , @NonNull InputConfig config){
        if(context != null){

            MaterialDialog.Builder dialog =  new MaterialDialog.Builder(context);

            dialog.title(config.title);
            dialog.content(config.content);
            dialog.canceledOnTouchOutside(config.cancelOnOusideTouch);
            dialog.buttonRippleColor(Color.rgb(120,120,120));


            if(!config.nagetiveText.equals("")){
                dialog.negativeColor(Color.RED);
                dialog.negativeText(config.nagetiveText);
                if(config.onNagetive != null){
                    dialog.onNegative(config.onNagetive);
                }
            }
            if(!config.positiveText.equals("")){
                dialog.positiveColor(Color.rgb(0, 100, 0));
                dialog.positiveText(config.positiveText);
                if(config.onPositive != null){
                    dialog.onPositive(config.onPositive);
                }
            }

            dialog.inputType(config.inputType);

            if(config.inputCallback != null)
                dialog.input(config.hint, config.prefill, config.inputCallback);

            return dialog.show();

        }
        return null;
    }

    /**
     * The positive button opens CartActivity. The negative button passes the context and callback
     * to FranchiseResetModel.resetFranchise; this method never invokes the callback itself.
     */
    public static void ControlFranchiseDealer( @NonNull final Context context , @NonNull final MyDialogAction callback) {

        if(context != null){
            new MaterialDialog.Builder(context)
                    .title(FranchiseDialogueConfig.title)
                    .content(FranchiseDialogueConfig.content)
                    .canceledOnTouchOutside(FranchiseDialogueConfig.cancelOnOusideTouch)
                    .buttonRippleColor(Color.rgb(120,120,120))
                    .positiveColor(Color.rgb(0, 100, 0))
                    .negativeColor(Color.RED)
                    .negativeText(FranchiseDialogueConfig.nagetiveText)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Log.d( "CLICKED_" ,"POSITIVE CLICKED" );
                            // Unlike clickToActivity, this sets no intent flags; the CART_VALUE
                            // "0" extra matches what TitleBarAction sends to CartActivity.
                            Intent intent = new Intent(context,CartActivity.class);
                            intent.putExtra("CART_VALUE","0");
                            context.startActivity(intent);
                        }
                    })
                    .positiveText(FranchiseDialogueConfig.positiveText)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Log.d( "CLICKED_" ,"NEGATIVE CLICKED" );
                            FranchiseResetModel.resetFranchise( context , callback  );  // API CALL TO RESET ALL
                        }
                    }).show();
        }

    }

}
