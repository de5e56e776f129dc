// MQTT broker of the stand-in server (Moquette on 127.0.0.1). Standing in for the boxes, it publishes a box's
// port values on <TOPIC><boxId> when a client subscribes there and whenever the server changes the box.
package standin.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;
import java.util.function.BiFunction;
import java.util.function.Predicate;

final class Broker {

    static final String TOPIC = "box/data/";

    private final Server server = new Server();
    private final BiFunction<String, Boolean, String> message;

    /**
     * message: a box's current message (the one sent on subscribe, or a later one), or null for no such box;
     * signedIn: whether a token was issued.
     */
    Broker(BiFunction<String, Boolean, String> message, Predicate<String> signedIn) throws IOException {
        this.message = message;
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "0");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        p.setProperty("allow_anonymous", "false");
        server.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "boxes";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                if (msg.getTopicFilter().startsWith(TOPIC)) {
                    publish(msg.getTopicFilter().substring(TOPIC.length()), true);
                }
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }), null, (clientId, user, password) -> user != null && signedIn.test(user), null);
    }

    String url() {
        return "tcp://127.0.0.1:" + server.getPort();
    }

    void publish(String boxId) {
        publish(boxId, false);
    }

    private void publish(String boxId, boolean subscribed) {
        String json = message.apply(boxId, subscribed);
        if (json != null) {
            server.internalPublish(MqttMessageBuilders.publish().topicName(TOPIC + boxId).qos(MqttQoS.AT_MOST_ONCE)
                    .retained(false).payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "boxes");
        }
    }

    void stop() {
        server.stopServer();
    }
}
