/*
 * Static facade that exposes the library's sound, toast, animation, FTP update, AES, ViewPager
 * transition, device command, UDP and MD5 helpers through one class. Each method hands its
 * arguments straight to a helper and returns the helper's result. No state is kept here. Sound and
 * toast calls fetch their helper through getInstance() each time, the FTP update builds a fresh
 * transfer object per call, and the transformer getters create a new object on every call.
 */
package com.talvalia.tool;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talvalia.tool.view.pager.transformer.AccordionTransformer;
import com.talvalia.tool.view.pager.transformer.CubeTransformer;
import com.talvalia.tool.view.pager.transformer.DefaultTransformer;
import com.talvalia.tool.view.pager.transformer.DepthTransformer;
import com.talvalia.tool.view.pager.transformer.InRightDownTransformer;
import com.talvalia.tool.view.pager.transformer.InRightUpTransformer;
import com.talvalia.tool.view.pager.transformer.RotateTransformer;
import com.talvalia.tool.view.pager.transformer.ZoomOutTransformer;
import com.talvalia.tool.encryption.AesCipher;
import com.talvalia.tool.encryption.Md5Util2;
import com.talvalia.tool.ftp.FtpTransfer;
import com.talvalia.tool.general.AppInitializer;
import com.talvalia.tool.general.SoundPlayer;
import com.talvalia.tool.general.ToastUtils;
import com.talvalia.tool.general.ViewAnimations;
import com.talvalia.tool.general.protocol.CommandUtil;
import com.talvalia.tool.i.DownLoadProgressListener;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;

public class PublicInterface {


    /**
     * Each sound method fetches the player through SoundPlayer.getInstance() rather than holding
     * one, so this class keeps no player reference of its own.
     */
    public static void soundPoolToolInit(Context context ,int repetNum) {
        SoundPlayer.getInstance().loadSound(context,repetNum);
    }
    public static void soundPoolToolPlay( int repetNum) {
        SoundPlayer.getInstance().playSound(repetNum);
    }

    public static void soundPoolToolStopPlay( ) {
        SoundPlayer.getInstance().stopSound();
    }

    public static void soundPoolToolRelase( ) {
        SoundPlayer.getInstance().release();
    }


    //延时显示的Toast
    public static void toastSetBytTime(Context context ,String info,int time){
        ToastUtils.getInstance().showDelayedCancel(context,info,time);

    }
    //长时间显示的Toast
    public static void toastShowLong(Context context,String info){
        ToastUtils.getInstance().showLong(context,info);
    }


    //水平震动
    public static ObjectAnimator horizontalShakeView(View viewToShake, int duration) {
        // Returns the animator from ViewAnimations so the caller can attach listeners or cancel
        // it; duration is passed through.
        return ViewAnimations.shake(viewToShake, duration);
    }

    //短时间显示的Toast
    public static void toastShowShort(Context context,String info){
        ToastUtils.getInstance().showShort(context,info);
    }

    public static ObjectAnimator shakeView(View viewToShake){
        return ViewAnimations.bounce(viewToShake);
    }


    /**
     * Checks an FTP directory for a newer APK and downloads it. A new FtpTransfer connects and
     * looks in updUrl for a file whose name contains indexer. It reads the version from that name
     * and downloads into the local updPath folder only when the version is above the installed
     * versionCode. Progress and results go to downLoadProgressListener. A failed connection is
     * reported there rather than thrown, while listing or transfer errors and a missing own
     * package surface as the declared exceptions.
     */
    public static void ftpUpdate( Context context,String host,int port,String username,
                                  String password,String updUrl,String updPath,String indexer,
                                  DownLoadProgressListener downLoadProgressListener ) throws PackageManager.NameNotFoundException, IOException {
        // A new transfer, and with it a new FTPClient, is created per call, so no session carries
        // over between updates.
        FtpTransfer ftpTransfer = new FtpTransfer(context,host,port,username, password);
        ftpTransfer.downloadNewerApk(updUrl, updPath, indexer, downLoadProgressListener);
    }



    public static void init(Context mContext) {
        AppInitializer.init(mContext);
    }


    /**
     * Both AES directions take the key as a String and pass it on untouched, returning AesCipher's
     * bytes as they come.
     */
    public static byte[]  getAESEncrypt(String text,String key){

        return AesCipher.encrypt(text, key);
    }


    public static byte[]  getAESDecrypt(byte[] encrypted,String key	){

        return AesCipher.decrypt(encrypted,key );
    }

    //--------------------------adapter内部滑动-------------------------------
    public static ViewPager.PageTransformer getAccordionTransformer(){
        // Each transformer getter returns a new instance per call; nothing is cached.
        return new AccordionTransformer();
    }

    public static ViewPager.PageTransformer getInRightUpTransformer(){
        return new InRightUpTransformer();
    }

    public static ViewPager.PageTransformer getRotateTransformer(){
        return new RotateTransformer();
    }

    public static ViewPager.PageTransformer getCubeTransformer(){
        return new CubeTransformer();
    }


    public static ViewPager.PageTransformer getDefaultTransformer(){
        return new DefaultTransformer();
    }

    public static ViewPager.PageTransformer getDepthPageTransformer(){
        return new DepthTransformer();
    }


    public static ViewPager.PageTransformer getInRightDownTransformer(){
        return new InRightDownTransformer();
    }


    public static ViewPager.PageTransformer getZoomOutPageTransformer(){
        return new ZoomOutTransformer();
    }


    //--------------------------CommandUtil-------------------------------
    public static  byte[] getCmd(int boardAddr,int channelAddr, String valueCode, String expectValue) {
        // Arguments keep their order when forwarded to CommandUtil.buildCmd.
        return CommandUtil.buildCmd( boardAddr,channelAddr,valueCode,expectValue);
    }

    public static int[]  getHexData(byte[] returnBuffer){
        return CommandUtil.toHexArray(returnBuffer);
    }


    /**
     * Forwards all seven arguments unchanged. The socket, both buffers and the result list remain
     * the caller's, and the int returned is CommandUtil's own.
     */
    public static int sendUdpData(DatagramSocket sendUDPSocket,InetAddress remoteInet, int receivePort,
                                  int timeout,byte[] buffer,byte[] receiveBuffer,List<String> result){
        return CommandUtil.sendUdpData(sendUDPSocket,remoteInet, receivePort,timeout, buffer,receiveBuffer,result);

    }


    /**
     * The getMD5String overloads differ only in input type, each delegating to the matching
     * Md5Util2 method.
     */
    public static String getMD5String(File file) {
        return Md5Util2.fileMd5(file);
    }
    public static String getMD5String(String value) {
        return Md5Util2.stringMd5(value);
    }

    public static String getMD5String(final byte[] bytes, final int size) {
       return Md5Util2.bytesMd5(bytes, size);
    }

    /**
     * recursive is forwarded as is, and the map comes back from Md5Util2.dirMd5 without changes.
     */
    public static Map<String, String> getMD5FileDir(File file,boolean recursive) {
        return Md5Util2.dirMd5(file, recursive);
    }


}
