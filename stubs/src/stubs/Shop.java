package stubs;

import static stubs.ApiStandIn.*;

/** TODO */
final class Shop {

    static void register() {
    }
}
