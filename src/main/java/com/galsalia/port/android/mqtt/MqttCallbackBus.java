/*
 * Receives Paho MQTT client events. Lost connections are logged, and arriving messages are logged
 * and handed to the one ONMQTTCallBack listener stored by the setter. Delivery completion is
 * ignored.
 */
package com.galsalia.port.android.mqtt;

import com.galsalia.port.android.base.AppContext;
import com.galsalia.port.android.utils.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * =@JAVA_description Mqtt监听类
 * 收到的消息通过onmqttCallBack回调传递
 */

public class MqttCallbackBus implements MqttCallback {

    private String TAG = "MqttCallbackBus==";

    /**
     * Holds a single listener; a later setter call replaces the earlier one.
     */
    private ONMQTTCallBack onmqttCallBack;

    public void setOnmqttCallBack(ONMQTTCallBack onmqttCallBack) {
        this.onmqttCallBack = onmqttCallBack;
    }

    @Override
    public void connectionLost(Throwable cause) {
        // 失去连接
        LogUtils.e(TAG, cause.getMessage());
        LogUtils.e(TAG, String.valueOf(cause.getCause()));
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // subscribe后得到的消息会执行到这里面
        AppContext.logger.json(TAG, message.toString());
        AppContext.logger.json(TAG, "topic==============" + topic);
        // The listener must be set before any message arrives, because this line dereferences it
        // for every message.
        onmqttCallBack.onCallBack(topic, message);

    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        // publish后会执行到这里
    }

}
