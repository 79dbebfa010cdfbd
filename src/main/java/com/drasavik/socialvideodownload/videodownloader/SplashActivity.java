package com.drasavik.socialvideodownload.videodownloader;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.drasavik.socialvideodownload.videodownloader.adsControl.APIInterfaceNew;

import typeinfo.TypeReference;

import jsonstream.JsonStreamReader;
import jsonstream.JsonDataFailure;

import app.net.callbacks.ExtraConverterFactory;
import app.net.callbacks.BuiltInConverterFactory;
import app.net.callbacks.CallAdapterFactory;
import app.net.callbacks.DefaultAdapterFactory;
import app.net.callbacks.ExecutorCallAdapterFactory;
import app.net.callbacks.PlatformSupport;
import app.net.callbacks.ServiceInvocationHandler;
import app.net.callbacks.RetrofitBuilder;
import app.net.callbacks.DispatchingCallback;

import app.ads.actions.SplashRetryCallback;

import httpclient.HttpCallFactory;
import httpclient.HttpUrlBuilder;
import httpclient.UrlRecord;
import httpclient.HttpClientBuilder;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import app.ads.PromoAds;

import app.storage.FastSaveStore;

import restjson.JsonConverterFactory;

import permissions.PermissionHelper;

import runnables.DelayedLaunchRunnable;

import httplog.HttpLogInterceptor;

import json.JsonMapper;
import json.JsonRuntimeException;

public class SplashActivity extends BaseActivity {


    public  static  SplashActivity  instance;
    public Dialog dialog;
    public APIInterfaceNew apiService;


    public AppOpenAd appOpenAd = null;
    public  List customAds = new ArrayList<>();


    public void openNextScreen(boolean firstTime) {
        Intent intent;
        if (firstTime) {
            intent = new Intent(SplashActivity.this, LanguageActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        startActivity(intent);
    }


    /**
     * The cached ad list from "custAds" is parsed into customAds. A missing key or an empty
     * document leaves it as an empty list, never null.
     */
    public void loadCustomAds() {
        JsonMapper gson;
        gson = new JsonMapper();
        SharedPreferences pref = getSharedPreferences("shared preferences", MODE_PRIVATE);
        Object parsed = null;
        String adsList = pref.getString("custAds", null);
        TypeReference listType = new CustomAdsTypeReference();
        TypeReference typeReference = new TypeReference<>(listType.type);
        if (adsList != null) {
            JsonStreamReader reader = new JsonStreamReader(new StringReader(adsList));
            reader.strictness = 2;
            reader.strictness = 1;
            // An empty document leaves the result null instead of failing
            boolean emptyDocument = true;
            try {
                reader.peek();
                emptyDocument = false;
                parsed = gson.getAdapter(typeReference).read(reader);
            } catch (EOFException e) {
                if (!emptyDocument) {
                    throw new JsonRuntimeException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonRuntimeException(e);
            } catch (IOException e) {
                throw new JsonRuntimeException(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.12.1): " + e.getMessage(), e);
            } finally {
                reader.strictness = 2;
            }
            // After a value is read, anything left in the string makes the whole document invalid
            // rather than being ignored.
            if (parsed != null) {
                try {
                    if (reader.peek() != 10) {
                        throw new JsonRuntimeException("JSON document was not fully consumed.");
                    }
                } catch (JsonDataFailure e) {
                    throw new JsonRuntimeException(e);
                } catch (IOException e) {
                    throw new JsonRuntimeException(e);
                }
            }
        }
        customAds = (List) parsed;
        if (customAds == null) {
            customAds = new ArrayList<>();
        }
    }



    /**
     * The first_time flag defaults to true, so a fresh install goes to LanguageActivity and later
     * launches go to MainActivity.
     */
    public void checkPermissionsAndProceed() {

        SharedPreferences preferences = getSharedPreferences("lang_pref", MODE_PRIVATE);
        boolean isFirstTime = preferences.getBoolean("first_time", true);

        boolean permissionsGranted = true;
        // Below API 23 permissions are granted at install time, so permissionsGranted stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission;
            int readStoragePermission;
            int postNotificationsPermission;
            // API 33 and up checks the media permissions, while older versions check the storage
            // ones. The notification check runs on both paths. Any one denied sends the user to
            // PermissionActivity with request code 100, and this activity stays open until it
            // returns.
            if (Build.VERSION.SDK_INT >= 33) {  // Use 33 directly
                storagePermission = PermissionHelper.checkMediaPermission(SplashActivity.this);
                readStoragePermission = PermissionHelper.checkReadMediaPermission(SplashActivity.this);
                postNotificationsPermission = PermissionHelper.checkNotificationPermission(SplashActivity.this);
                if (storagePermission != PackageManager.PERMISSION_GRANTED ||
                        readStoragePermission != PackageManager.PERMISSION_GRANTED ||
                        postNotificationsPermission != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                }
            } else {
                storagePermission = PermissionHelper.checkStoragePermission(SplashActivity.this);
                readStoragePermission = PermissionHelper.checkReadStoragePermission(SplashActivity.this);
                postNotificationsPermission = PermissionHelper.checkNotificationPermission(SplashActivity.this);
                if (storagePermission != PackageManager.PERMISSION_GRANTED ||
                        readStoragePermission != PackageManager.PERMISSION_GRANTED ||
                        postNotificationsPermission != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                }
            }
        }

        if (!permissionsGranted) {
            Intent intent = new Intent(this, PermissionActivity.class);
            startActivityForResult(intent, 100);
        } else {
            openNextScreen(isFirstTime);
            finish();
        }
    }


    /**
     * The ad dialog is shown only when ads are enabled and pendingFlag is exactly "yes". Every
     * other case goes straight to the permission check.
     */
    public void checkAdsAndProceed() {
        if (!MyApps.adsShowStatus) {
            checkPermissionsAndProceed();

        }else {
            if (!MyApps.pendingFlag.equals("yes")) {
                checkPermissionsAndProceed();

            }else {
                PromoAds.showAdDialog(this, new SplashRetryCallback(this, 2));
            }

        }
    }



    @Override
    public void onBackPressed() {

        // The task is moved to the background as well as finished, so leaving the splash does not
        // reveal an earlier screen.
        super.onBackPressed();
        moveTaskToBack(true);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // A static reference lets other code reach the running splash screen.
       instance = this;

        Window window = getWindow();

        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
        setContentView(R.layout.activity_splash);
        getApplicationContext().getString(R.string.app_name);

        FastSaveStore fastSave = FastSaveStore.getInstance();
        boolean enbFlagCurrent = MyApps.enabledFlag;
        // The flag saved under "isFirstTime" overrides MyApps.enabledFlag. The current value is
        // used only when nothing is saved.
        boolean enbFlagUpdated = fastSave.getBoolean("isFirstTime", enbFlagCurrent);
        MyApps.enabledFlag = enbFlagUpdated;

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
        }

        if (isConnected) {

            // Build the API client and request the ad templates
            HttpLogInterceptor logInterceptor = new HttpLogInterceptor();
            logInterceptor.level = 4;
            RetrofitBuilder builder = new RetrofitBuilder();
            char[] charTable = UrlRecord.charTable;
            HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
            urlBuilder.parse(null, "https://ads.example/api/");
            UrlRecord baseUrl = urlBuilder.build();
            // The base URL's last path segment must be empty, meaning it ends in "/". Otherwise
            // relative endpoint paths would replace its last segment.
            if (!"".equals(baseUrl.pathSegments.get(baseUrl.pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            builder.baseUrl = baseUrl;
            JsonConverterFactory converterFactory = new JsonConverterFactory(new JsonMapper());
            builder.converterFactories.add(converterFactory);
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            clientBuilder.interceptors.add(logInterceptor);
            HttpCallFactory callFactory = new HttpCallFactory(clientBuilder);
            builder.callFactory = callFactory;
            if (builder.baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }

            ArrayList adapterFactories = new ArrayList(builder.callAdapterFactories);
            PlatformSupport platform = (PlatformSupport) builder.platform;
            // getClass() on a null platform throws here, before any factory is built.
            platform.getClass();
            Executor effectiveExecutor = builder.callbackExecutor;
            if (effectiveExecutor == null) {
                effectiveExecutor = platform.defaultExecutor();
            }

            ExecutorCallAdapterFactory executorFactory = new ExecutorCallAdapterFactory(effectiveExecutor);
            // Caller-added adapter factories come first so they take precedence, and the
            // executor-backed default is appended last.
            adapterFactories.addAll(platform.supportsJava8 ? Arrays.asList(new CallAdapterFactory[]{DefaultAdapterFactory.INSTANCE, executorFactory}) : Collections.singletonList(executorFactory));
            boolean isAndroid = platform.supportsJava8;
            List extraFactories = builder.converterFactories;
            // The capacity is the user converters plus the built-in one, plus one more when
            // supportsJava8 is set. For example, with one JSON converter and supportsJava8 set,
            // that is 1 + 1 + 1 = 3: built-in, JSON, then the extra factory. The built-in
            // converter is always tried first.
            ArrayList converterFactories = new ArrayList(extraFactories.size() + 1 + (isAndroid ? 1 : 0));
            converterFactories.add(new BuiltInConverterFactory());
            converterFactories.addAll(extraFactories);
            converterFactories.addAll(isAndroid ? Collections.singletonList(ExtraConverterFactory.INSTANCE) : Collections.emptyList());

            RetrofitBuilder retrofit = new RetrofitBuilder(callFactory, builder.baseUrl, Collections.unmodifiableList(converterFactories), Collections.unmodifiableList(adapterFactories), effectiveExecutor, builder.validateEagerly);

            if (!APIInterfaceNew.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }

            // APIInterfaceNew and every interface it extends are walked breadth-first, and any
            // type parameter is rejected. The loop ends only by throwing or by the return below.
            ArrayDeque interfacesToCheck = new ArrayDeque(1);
            interfacesToCheck.add(APIInterfaceNew.class);
            while (true) {
                if (!interfacesToCheck.isEmpty()) {

                    Class currentInterface = (Class)interfacesToCheck.removeFirst();
                    if (currentInterface.getTypeParameters().length != 0) {

                        StringBuilder errorMessageBuilder = new StringBuilder("Type parameters are unsupported on ");
                        errorMessageBuilder.append(currentInterface.getName());

                        if (currentInterface != APIInterfaceNew.class) {

                            errorMessageBuilder.append(" which is an interface of ");
                            errorMessageBuilder.append(APIInterfaceNew.class.getName());
                        }

                        throw new IllegalArgumentException(errorMessageBuilder.toString());
                    }

                    Collections.addAll(interfacesToCheck, currentInterface.getInterfaces());
                } else {

                    int methodIndex = 0;
                    // With eager validation, every non-static method is parsed now so that a bad
                    // declaration fails at startup. Default methods are skipped when supportsJava8
                    // is set.
                    if (retrofit.validateEagerly) {

                        PlatformSupport currentPlatform = PlatformSupport.current;
                        Method[] declaredMethods = APIInterfaceNew.class.getDeclaredMethods();
                        int methodCount = declaredMethods.length;
                        while (methodIndex < methodCount) {
                            Method method = declaredMethods[methodIndex];
                            if (!(currentPlatform.supportsJava8 && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                                retrofit.loadServiceMethod(method);
                            }

                            ++methodIndex;
                        }
                    }


                    DispatchingCallback callback = new DispatchingCallback(this, 3);
                    APIInterfaceNew apiInterface = (APIInterfaceNew) Proxy.newProxyInstance(APIInterfaceNew.class.getClassLoader(),
                            new Class[]{APIInterfaceNew.class}, new ServiceInvocationHandler(retrofit));
                    this.apiService = apiInterface;
                    // The ad templates are requested asynchronously and the result goes to the
                    // callback. Returning leaves onCreate without reaching the offline branch.
                    apiInterface.getAdTemplates().enqueue(callback);
                    return;
                }

            }


        } else {
            // Offline, DelayedLaunchRunnable code 7 runs on the main thread after 2000 ms.
            Handler handler = new Handler(Looper.getMainLooper());
            DelayedLaunchRunnable runnable = new DelayedLaunchRunnable(this, 7);
            handler.postDelayed(runnable, 2000);

        }
    }


}
