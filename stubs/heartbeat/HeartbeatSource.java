// Stand-in (plain, members used only) for the heartbeat info source, which is not served; named as the merged callback code names it.
package heartbeat;

public interface HeartbeatSource {
}
