// Stand-in for the gateway's doctor calls (part of the gateway stand-in, see GatewayServer): the
// signed-in doctor's info and audit status, from the store keys "doctor" and "doctorStatus"
// (seeded from gateway/doctor.json).
package gateway;

public final class DoctorRoutes {

    private DoctorRoutes() {
    }

    public static void register(GatewayServer server) {
        server.onFunction("amos_saas_getDoctorInfo", call -> server.store().get("doctor"));
        server.onFunction("amos_saas_queryDoctorStatusInfo", call -> server.store().get("doctorStatus"));
    }
}
