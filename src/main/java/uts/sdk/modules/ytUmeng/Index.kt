/*
 * Reads a device identifier through UMConfigure and initialises the SDK with an app key and secret
 * chosen by comparing the host app's id against a fixed list. The ByJs functions are thin entry
 * points that call the plain versions.
 */
package uts.sdk.modules.ytUmeng

import com.umeng.commonsdk.UMConfigure
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console

/**
 * 获取utdid
 */
public fun getUTDID(): String {
    // The application context is passed, and the returned string is handed back unchanged.
    return UMConfigure.getUMIDString(UTSAndroid.getAppContext());
}

/**
 * 获取utdid
 */
public fun getUTDIDByJs(): String {
    return getUTDID();
}


/**
 * 初始化友盟sdk
 */
public fun initUMSdk(){
    console.log("initUMSdk");
    // The first app id keeps the initial key and secret, and so does any app id that matches none
    // of the branches below.
    val isPTE: Boolean  = UTSAndroid.getAppId() == "YOUR_APP_ID_1";
    var appKey: String =  "YOUR_UMENG_APP_KEY_1";
    var appSecret: String =  "YOUR_UMENG_SECRET_1";
	// Every branch calls getAppId() again. The first match wins and the later branches are
	// skipped.
	if (isPTE){
		//配置PTE
		console.log("PTE单词");
	}else if (UTSAndroid.getAppId() == "YOUR_APP_ID_2"){
		//雅思-单词
		console.log("雅思单词");
		appKey = "YOUR_UMENG_APP_KEY_2";
    	appSecret = "YOUR_UMENG_SECRET_2";
	} else if (UTSAndroid.getAppId() == "YOUR_APP_ID_3") { // PTE
		console.log("PTE");
		appKey = "YOUR_UMENG_APP_KEY_3";
		appSecret = "YOUR_UMENG_SECRET_3";
	} else if (UTSAndroid.getAppId() == "YOUR_APP_ID_4") {
		//雅思
		console.log("雅思");
        appKey = "YOUR_UMENG_APP_KEY_4";
    	appSecret = "YOUR_UMENG_SECRET_4";
	} else if (UTSAndroid.getAppId() == "YOUR_APP_ID_5") {
		//韩语
		console.log("韩语");
        appKey = "YOUR_UMENG_APP_KEY_5";
    	appSecret = "YOUR_UMENG_SECRET_5";
	} else if (UTSAndroid.getAppId() == "YOUR_APP_ID_6") {
		//日语
		console.log("日语");
        appKey = "YOUR_UMENG_APP_KEY_6";
    	appSecret = "YOUR_UMENG_SECRET_6";
	} else if (UTSAndroid.getAppId() == "YOUR_APP_ID_7") {
		//日语单词
		console.log("日语单词");
		appKey = "YOUR_UMENG_APP_KEY_7";
    	appSecret = "YOUR_UMENG_SECRET_7";
	} else if (UTSAndroid.getAppId() == "__UNI__") {
		//韩语单词 
		console.log("韩语单词");
		appKey = "YOUR_UMENG_APP_KEY_8";
    	appSecret = "YOUR_UMENG_SECRET_8";
	}
	
	//初始化友盟
	UMConfigure.init(UTSAndroid.getAppContext(), appKey,"",1, appSecret);
}


/**
 * 初始化友盟sdk
 */
fun initUMSdkByJs(){
    // Returns the Unit produced by initUMSdk.
    return initUMSdk();
}
