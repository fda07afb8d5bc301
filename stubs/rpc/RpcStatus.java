// Stand-in (plain, members used only) for gRPC's Status as Firestore's streams receive it, which is not served.
package rpc;

public final class RpcStatus {
}
