// MQTT broker of the stand-in server (Vert.x MQTT on 127.0.0.1). Standing in for the boxes, it publishes a box's
// port values on <TOPIC><boxId> to a client when it subscribes there, and to every subscriber whenever the server
// changes the box.
package standin.server;

import io.netty.handler.codec.mqtt.MqttConnectReturnCode;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.mqtt.MqttEndpoint;
import io.vertx.mqtt.MqttServer;
import io.vertx.mqtt.MqttServerOptions;
import io.vertx.mqtt.MqttTopicSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Predicate;

final class Broker {

    static final String TOPIC = "box/data/";

    private final Vertx vertx = Vertx.vertx();
    private final MqttServer server;
    private final BiFunction<String, Boolean, String> message;
    /** The clients subscribed to each topic. */
    private final Map<String, Set<MqttEndpoint>> subscribers = new ConcurrentHashMap<>();

    /**
     * message: a box's current message (the one sent on subscribe, or a later one), or null for no such box;
     * signedIn: whether a token was issued.
     */
    Broker(BiFunction<String, Boolean, String> message, Predicate<String> signedIn) {
        this.message = message;
        server = MqttServer.create(vertx, new MqttServerOptions().setHost("127.0.0.1").setPort(0));
        server.endpointHandler(client -> {
            if (client.auth() == null || !signedIn.test(client.auth().getUsername())) {
                client.reject(MqttConnectReturnCode.CONNECTION_REFUSED_NOT_AUTHORIZED);
                return;
            }
            client.subscribeHandler(subscribe -> {
                List<MqttQoS> granted = new ArrayList<>();
                for (MqttTopicSubscription s : subscribe.topicSubscriptions()) {
                    granted.add(MqttQoS.AT_MOST_ONCE);
                    subscribers.computeIfAbsent(s.topicName(), t -> ConcurrentHashMap.newKeySet()).add(client);
                }
                client.subscribeAcknowledge(subscribe.messageId(), granted);
                for (MqttTopicSubscription s : subscribe.topicSubscriptions()) {
                    publish(client, s.topicName(), true);
                }
            });
            client.closeHandler(v -> subscribers.values().forEach(clients -> clients.remove(client)));
            client.accept(false);
        });
        server.listen().toCompletionStage().toCompletableFuture().join();
    }

    String url() {
        return "tcp://127.0.0.1:" + server.actualPort();
    }

    void publish(String boxId) {
        for (MqttEndpoint client : subscribers.getOrDefault(TOPIC + boxId, Set.of())) {
            publish(client, TOPIC + boxId, false);
        }
    }

    private void publish(MqttEndpoint client, String topic, boolean subscribed) {
        String json = topic.startsWith(TOPIC) ? message.apply(topic.substring(TOPIC.length()), subscribed) : null;
        if (json != null) {
            client.publish(topic, Buffer.buffer(json), MqttQoS.AT_MOST_ONCE, false, false);
        }
    }

    /** Closes the broker and every connection to it. */
    void stop() {
        vertx.close().toCompletionStage().toCompletableFuture().join();
    }
}
