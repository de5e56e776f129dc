package com.galsalia.port.android.mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Receives each message from MqttCallbackBus.messageArrived, with the topic and message exactly as
 * they arrived.
 */
public interface ONMQTTCallBack{
    /**
     *
     * @param topic 主题
     * @param mqttMessage 消息
     */
    void onCallBack(String topic,MqttMessage mqttMessage);
}
