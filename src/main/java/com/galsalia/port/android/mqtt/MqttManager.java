package com.galsalia.port.android.mqtt;

import android.os.Handler;
import android.os.Looper;

import com.galsalia.port.android.utils.LogUtils;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One MQTT connection for the app. Connect, subscribe and disconnect run on one worker thread, so
 * callers on the main thread never block on the network. Messages reach the
 * ONMQTTCallBack on Paho's callback thread, through MqttCallbackBus.
 */
public class MqttManager {

    private static final String TAG = "MqttManager";
    private static MqttManager instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final MqttCallbackBus callbackBus = new MqttCallbackBus();
    private MqttClient client;

    public static synchronized MqttManager getInstance() {
        if (instance == null) {
            instance = new MqttManager();
        }
        return instance;
    }

    /**
     * Connects with a clean session; a non-empty token is sent as both user name and password. An
     * open connection to the same server is kept.
     */
    public void createConnect(String serverUri, String token) {
        worker.execute(() -> {
            try {
                if (client != null) {
                    if (client.isConnected() && client.getServerURI().equals(serverUri)) {
                        return;
                    }
                    closeClient();
                }
                client = new MqttClient(serverUri, MqttClient.generateClientId(), new MemoryPersistence());
                client.setCallback(callbackBus);
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                if (token != null && !token.trim().isEmpty()) {
                    options.setUserName(token);
                    options.setPassword(token.toCharArray());
                }
                options.setConnectionTimeout(10);
                options.setKeepAliveInterval(20);
                // Paho waits for the server's answer without a limit, and a connection that breaks while it is
                // made can leave that wait unanswered: bounded, it cannot hold this worker and every later call.
                client.setTimeToWait(options.getConnectionTimeout() * 1000L);
                client.connect(options);
            } catch (Exception e) {
                LogUtils.e(TAG, "connect " + serverUri + ": " + e);
            }
        });
    }

    /**
     * Subscribes once the caller's current main-thread work is done, so a listener that it sets
     * right after this call is in place before the first message arrives.
     */
    public void subscribe(String topic, int qos) {
        new Handler(Looper.getMainLooper()).post(() -> worker.execute(() -> {
            try {
                client.subscribe(topic, qos);
            } catch (Exception e) {
                LogUtils.e(TAG, "subscribe " + topic + ": " + e);
            }
        }));
    }

    public void setOnmqttCallBack(ONMQTTCallBack onmqttCallBack) {
        callbackBus.setOnmqttCallBack(onmqttCallBack);
    }

    public void disConnect() {
        worker.execute(this::closeClient);
    }

    /** Drops the connection without waiting long on a server that may be gone. */
    private void closeClient() {
        if (client == null) {
            return;
        }
        MqttClient old = client;
        client = null;
        try {
            if (old.isConnected()) {
                old.disconnectForcibly(0, 1000);
            }
            old.close(true);
        } catch (MqttException e) {
            LogUtils.e(TAG, "disconnect: " + e);
        }
    }
}
