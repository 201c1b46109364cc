package stubs;

import static stubs.ApiStandIn.*;

/** TODO */
final class Franchise {

    static void register() {
    }
}
