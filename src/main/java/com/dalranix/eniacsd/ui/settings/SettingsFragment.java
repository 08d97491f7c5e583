/*
 * Builds a settings screen that opens two external links supplied by VpnAccountManager, toggles
 * whether local IPs are allowed, asks for the app list through EventBus, and shows how to share
 * the VPN as a SOCKS proxy on the local network. The share section depends on how many local
 * addresses IpAddressHelper returns: with none it is hidden and a hint is shown, and with one or
 * more it shows the address text, a link the user can tap to copy, and a QR code. onAttach posts
 * ProgressEvent(false) and onDetach posts ProgressEvent(true), and each view creation posts
 * RefreshCountEvent(false).
 */
package com.dalranix.eniacsd.ui.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.databinding.SettingsBinding;

import core.IpAddressHelper;
import app.vpn.core.VpnAccountManager;

import org.greenrobot.eventbus.EventBus;

import com.dalranix.eniacsd.MainActivity2;
import com.dalranix.eniacsd.PingUtils;

import java.util.List;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import events.ActionEvent;

public class SettingsFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid while the fragment's
     * view exists.
     */
    private SettingsBinding binding;

    /**
     * Encodes link as a 500x500 QR bitmap and shows it in imageView. If the encoder throws WriterException,
     * the image and its visibility stay unchanged.
     */
    private void showQrCode(ImageView imageView , String link){
        BarcodeEncoder qrCodeEncoder=new BarcodeEncoder();

        try {
            Bitmap bitmap = qrCodeEncoder.encodeBitmap(link, BarcodeFormat.QR_CODE,500,500);
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
        }


    }



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
            ) {

// attachToRoot is false because the fragment returns the root itself and the container adds it.
binding=SettingsBinding.inflate(inflater,container,false);
binding.btnTgChannel.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        try {
            Intent telegram_intent = new Intent(Intent.ACTION_VIEW);
            // The channel string from the account manager is parsed as a URI and opened with
            // ACTION_VIEW, so the system picks the handler. Any failure, including no app to
            // handle it, is caught and only printed.
            telegram_intent.setData(Uri.parse(VpnAccountManager.getInstance(getContext().getApplicationContext()).getTelegramChannel()));
            startActivity(telegram_intent);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
});
binding.btnTg.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        try {
            Intent telegram_intent = new Intent(Intent.ACTION_VIEW);
            // Same as the channel button, but it opens the link from getTelegramLink.
            telegram_intent.setData(Uri.parse(VpnAccountManager.getInstance(getContext().getApplicationContext()).getTelegramLink()));
            startActivity(telegram_intent);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
});

        ConstraintLayout root=binding.getRoot();



        // The stored state is applied before the listener is attached, so this setChecked call
        // does not trigger the listener or its toast.
        binding.allowLocal.setChecked(VpnAccountManager.getInstance(getContext()).isLocalIpAllowed());
        binding.allowLocal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the stored flag changes here. Nothing in this listener touches a connection
                // that is already running.
                VpnAccountManager.getInstance(getContext()).setLocalIpAllow(isChecked);
                Toast.makeText(getContext(),"در وصل شدن بعدی وی پی ان اعمال می شود",Toast.LENGTH_LONG).show();
            }
        });

binding.btnAppSelection.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // The fragment does not open the list itself. It posts an applist ActionEvent with a null
        // payload for whatever subscriber is registered.
        EventBus.getDefault().post(new ActionEvent(ActionEvent.ActionType.applist,null));
    }
});
        EventBus.getDefault().post(new MainActivity2.RefreshCountEvent(false));

        // The addresses are read once, when the view is created. The click listener below uses
        // this same list, so a network change is only picked up when the view is rebuilt.
        List<String>localIps= IpAddressHelper.getLocalIps();

        // "Og==" is the base64 form of ":" (empty user and password)
        binding.ipSocksLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list a tap does nothing.
                if (localIps.size()>=1){
                    try {
                        ClipboardManager clipboard = (ClipboardManager)
                                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text",
                             "socks://Og==@"+localIps.get(0)+":"+ PingUtils.socksPort +"#Nimbus" );

                        clipboard.setPrimaryClip(clip);
                        // If anything in the copy fails, the error is printed and a different
                        // toast is shown instead.
                        Toast.makeText(getContext(),"کپی شد",Toast.LENGTH_LONG).show();}catch (Throwable e){
                        e.printStackTrace();
                        Toast.makeText(getContext(),"کپی نشد،باید به صورت دستی وارد کنید",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Three cases by address count: none, exactly one, or several.
        if (localIps.size()==0){
            binding.shareVpnParent.setVisibility(View.GONE);
            binding.shareVpnNegative.setVisibility(View.VISIBLE);
            binding.shareVpnNegative.setText("برای اینکه بتوانید وی پی ان را به اشتراک بگذارید باید به یک شبکه(وای فای) متصل باشید");
        }else if (localIps.size()==1){
            binding.shareVpnParent.setVisibility(View.VISIBLE);
            binding.shareVpnNegative.setVisibility(View.GONE);
            binding.ipSocks.setText(localIps.get(0)+" "+"پورت"+" "+ PingUtils.socksPort);
            // This must use the same format as the copy listener, because the QR code on the next
            // line encodes this view's text.
            binding.ipSocksLink.setText("socks://Og==@"+localIps.get(0)+":"+ PingUtils.socksPort +"#Nimbus");
            showQrCode( binding.ipQr,binding.ipSocksLink.getText().toString());
        }else{
            binding.shareVpnParent.setVisibility(View.VISIBLE);
            binding.shareVpnNegative.setVisibility(View.GONE);
            String all="";
            String allLink="";
            // Each address adds one line to both texts, and every line ends with a newline. Two
            // addresses therefore give two lines plus a trailing newline.
            for ( String link:localIps){
                all+=link+" "+"پورت"+" "+ PingUtils.socksPort+"\n";
                allLink+="socks://Og==@"+link+":"+PingUtils.socksPort+"#Nimbus"+"\n";
            }
            // The QR code only carries the first address
            showQrCode( binding.ipQr,"socks://Og==@"+localIps.get(0)+":"+ PingUtils.socksPort +"#Nimbus");
            binding.ipSocks.setText(all);
            binding.ipSocksLink.setText(allLink);
        }



        return root;
    }

    // Releases the view binding
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Paired with onAttach: false is posted when the fragment attaches and true when it
        // detaches.
        EventBus.getDefault().post(new MainActivity2.ProgressEvent(true));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().post(new MainActivity2.ProgressEvent(false));
    }
}
