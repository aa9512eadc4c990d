// Stand-in for the booking server's quotes, bookings and dispatch: GetVehicleMarkers (the on-duty
// cars of operator.json placed around the point asked, inside the operator's coverage),
// SearchBestOfferPapp3 (price from the route and the car type's rate less a promotion code's
// discount, ETA from the nearest car),
// AppConfirmOffer (the booking; it charges nothing, a card only has to be accepted), ReleaseBooking,
// GetAppBookingListForUser, GetAppBookingById, AppCancelBooking, RateJourney, GetAppRecents,
// GetAppEventsForUser, GetCarLocation and GetCarDetails. Dispatch - the server that commands the
// drivers' machines - is a plain stand-in: a booking changes status only when advance() is called
// (TaxiServer.advance or POST /control/advance?booking=N[&status=NAME]); a dispatched car then
// drives toward the pick-up, and with the passenger on board toward the destination.
package taxiserver;

import static taxiserver.TaxiServer.blank;
import static taxiserver.TaxiServer.d;
import static taxiserver.TaxiServer.date;
import static taxiserver.TaxiServer.error;
import static taxiserver.TaxiServer.message;
import static taxiserver.TaxiServer.noSession;
import static taxiserver.TaxiServer.obj;
import static taxiserver.TaxiServer.ok;
import static taxiserver.TaxiServer.result;
import static taxiserver.TaxiServer.s;
import static taxiserver.TaxiServer.utcDate;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class Bookings {

    private static final List<String> JOURNEY = Arrays.asList("CONFIRMED", "DISPATCHED", "VEHICLEARRIVED", "PASSENGERONBOARD", "COMPLETED");
    private static final Set<String> MOVING = new HashSet<>(Arrays.asList("DISPATCHED", "VEHICLEARRIVED", "PASSENGERONBOARD"));
    private static final Set<String> FINISHED = new HashSet<>(Arrays.asList("COMPLETED", "CANCELLED", "NOFARE", "STOPPED"));
    private static final List<String> STARS = Arrays.asList("ZeroStar", "OneStar", "TwoStar", "ThreeStar", "FourStar", "FiveStar");

    static final class Car {
        int id, spec;
        String callsign, registration, make, model, colour, forename, surname, phone, licence;
    }

    /** A car placed for a request: where it is and how long it needs to the point asked. */
    private static final class Placed {
        Car car;
        double[] position;
        double heading;
        long eta;
    }

    private static final class Offer {
        int id;
        Accounts.User user;
        JsonObject pickup, destination;
        double[] from, to;
        int spec, payType, payId;
        double price, discount;
        String pricing, note;
        long pickupTime;
        boolean asap, loyalty, used;
    }

    /** A status change, stamped with a time later than every earlier one (the app's lastUpdate). */
    private static final class Event {
        long time;
        int userId;
        JsonObject json;
    }

    private static final class Booking {
        int id;
        Offer offer;
        String status;
        long created;
        boolean pendingAuth, authorised = true;
        JsonObject gratuity, threeDSecure;
        int rating;
        Car car;
        double[] moveFrom, moveTo;
        long moveStart;
    }

    private final JsonObject operator;
    private final Places places;
    private final Accounts accounts;
    private final List<Car> fleet = new ArrayList<>();
    private final Map<Integer, Offer> offers = new LinkedHashMap<>();
    private final Map<Integer, Booking> bookings = new LinkedHashMap<>();
    private final List<Event> events = new ArrayList<>();
    int carsOnDuty;
    private int nextOfferId = 1, nextBookingId = 1;

    Bookings(JsonObject operator, Places places, Accounts accounts) {
        this.operator = operator;
        this.places = places;
        this.accounts = accounts;
        for (JsonElement e : operator.getAsJsonArray("cars"))
            fleet.add(new Gson().fromJson(e, Car.class));
        carsOnDuty = fleet.size();
    }

    private JsonObject rate(int spec) {
        for (JsonElement e : operator.getAsJsonArray("rates")) {
            if ((int) d(e.getAsJsonObject(), "VehicleSpecificationId", 0) == spec)
                return e.getAsJsonObject();
        }
        return null;
    }

    private String specName(int spec) {
        JsonObject rate = rate(spec);
        return rate == null ? "" : s(rate, "Name");
    }

    // ---- the fleet

    private boolean busy(Car car) {
        return bookings.values().stream().anyMatch(b -> b.car == car && MOVING.contains(b.status));
    }

    /** The free on-duty cars of the car type (any type for 0) placed around the point, nearest first. */
    private List<Placed> carsAround(double lat, double lng, int spec, double radius) {
        List<Placed> found = new ArrayList<>();
        if (Double.isNaN(lat) || Double.isNaN(lng) || !places.inCoverage(lat, lng))
            return found;
        for (Car car : fleet.subList(0, Math.max(0, Math.min(carsOnDuty, fleet.size())))) {
            if ((spec > 0 && car.spec != spec) || busy(car))
                continue;
            int h = Math.floorMod(Objects.hash(car.callsign, Math.round(lat * 1000), Math.round(lng * 1000)), 1_000_000);
            double[] at = Places.offset(lat, lng, h % 360, 300 + (h / 360) % 2700);
            if (Places.distance(lat, lng, at[0], at[1]) > radius)
                continue;
            Placed p = new Placed();
            p.car = car;
            p.position = at;
            p.heading = (h / 7) % 360;
            p.eta = eta(at, new double[]{lat, lng});
            found.add(p);
        }
        found.sort(Comparator.comparingLong(p -> p.eta));
        return found;
    }

    private static long eta(double[] from, double[] to) {
        return Math.max(60, Math.round(Places.length(Places.path(from, to)) / Places.SPEED));
    }

    JsonObject vehicleMarkers(TaxiServer.Req r) {
        double lat = r.dbl("latitude", Double.NaN), lng = r.dbl("longitude", Double.NaN);
        List<Placed> cars = carsAround(lat, lng, r.integer("vehicleSpecification", 0), r.dbl("radius", 10000));
        int number = r.integer("number", 0);
        if (number > 0 && cars.size() > number)
            cars = cars.subList(0, number);
        JsonArray markers = new JsonArray();
        long sum = 0;
        for (Placed p : cars) {
            sum += p.eta;
            markers.add(obj("Callsign", p.car.callsign, "Registration", p.car.registration, "PlateNumber", p.car.registration,
                    "VehicleType", p.car.spec, "VehicleCategory", specName(p.car.spec), "VendorId", s(operator, "vendorId"),
                    "Latitude", p.position[0], "Longitude", p.position[1], "Heading", p.heading, "Speed", "0",
                    "UpdateTime", date(System.currentTimeMillis())));
        }
        if (cars.isEmpty() || !Boolean.parseBoolean(r.str("includeEta")))
            return ok(obj("AverageEta", -1, "VehicleMarkers", markers));
        int average = (int) (sum / cars.size());
        return ok(obj("ETA", obj("AverageETAInSeconds", average, "MinimumAsapETAInSeconds", cars.get(0).eta,
                        "MaximumAsapETAInSeconds", cars.get(cars.size() - 1).eta, "SpecificBookingAllowed", true),
                "AverageEta", average, "VehicleMarkers", markers));
    }

    // ---- quotes and bookings

    JsonObject searchBestOffer(TaxiServer.Req r) {
        Accounts.User u = accounts.user(r);
        if (u == null)
            return noSession();
        double[] from = Places.point(r.obj("pickupAddress")), to = Places.point(r.obj("destinationAddress"));
        if (from == null)
            return error("Err020", "A pick-up address is needed");
        int spec = r.integer("vehicleSpecification", 0);
        JsonObject rate = rate(spec);
        if (rate == null)
            return error("Err021", "This car type is not offered");
        JsonObject pay = r.obj("paymentType");
        int payType = (int) d(pay, "Type", -1), payId = (int) d(pay, "Id", -1);
        if (!accounts.hasMethod(u, payType, payId))
            return error("Err030", "This payment method is not in your wallet");
        boolean asap = (r.integer("bookingType", 0) & 3) != 0;
        long now = System.currentTimeMillis();
        long pickupTime = asap ? now : TaxiServer.parseDate(r.str("pickUpDate"), now);
        List<Placed> cars = carsAround(from[0], from[1], spec, 10000);
        if (!places.inCoverage(from[0], from[1]) || (asap && cars.isEmpty()))
            return result("ERROR", obj("IsAvailable", false, "FailureCode", "Err007", "FailureReason", "No cars are available"),
                    message("No cars available", "Err007", "No cars are available", null));

        // The promotion code comes in the loyaltyCardNumber field; a refusal is a successful answer
        // whose FailureCode (70 unknown, 115 ended) the app turns into its message.
        String code = r.str("loyaltyCardNumber");
        JsonObject promotion = blank(code) ? null : promotion(code);
        if (!blank(code) && promotion == null)
            return ok(obj("IsAvailable", true, "FailureCode", "70", "FailureReason", "This promotion code is not valid"));
        if (promotion != null && TaxiServer.parseDate(s(promotion, "until"), 0) + 86_400_000L <= pickupTime)
            return ok(obj("IsAvailable", true, "FailureCode", "115", "FailureReason", "This promotion has ended"));

        Offer o = new Offer();
        o.id = nextOfferId++;
        o.user = u;
        o.from = from;
        o.to = to;
        o.pickup = address(r.obj("pickupAddress"), from);
        o.destination = to == null ? null : address(r.obj("destinationAddress"), to);
        o.spec = spec;
        o.payType = payType;
        o.payId = payType == Accounts.CASH ? 0 : payId;
        o.pickupTime = pickupTime;
        o.asap = asap;
        o.note = r.str("driverNote");
        o.loyalty = Boolean.parseBoolean(r.str("useLoyalty"));
        double minimum = d(rate, "minimum", 0);
        o.price = to == null ? minimum : Math.max(minimum,
                Math.round((d(rate, "base", 0) + d(rate, "perKm", 0) * Places.length(Places.path(from, to)) / 1000) * 100) / 100.0);
        o.pricing = to == null ? "estimated" : "fixed";
        o.discount = promotion == null ? 0 : Math.min(o.price, d(promotion, "discount", 0));
        o.price = Math.round((o.price - o.discount) * 100) / 100.0;
        offers.put(o.id, o);
        String eta = String.valueOf(cars.isEmpty() ? 0 : cars.get(0).eta);
        return ok(obj("OfferId", o.id, "SearchId", String.valueOf(o.id), "IsAvailable", true, "Price", o.price,
                "PreAuthPrice", Math.ceil(o.price * 1.2), "Currency", s(operator, "currency"), "PricingMethod", o.pricing,
                "EtaSeconds", eta, "EtaInSeconds", eta, "CabExchangeVendorId", s(operator, "vendorId"),
                "VendorName", s(operator, "vendorName"), "VendorPhone", s(operator, "vendorPhone"),
                "AgentFleetId", s(operator, "agentId") + "-" + s(operator, "vendorId"), "AllowCabXBookings", "true",
                "VehicleType", String.valueOf(spec), "VehicleCategory", specName(spec), "PromotionCodeDiscount", o.discount,
                "Luggage", r.integer("luggage", 0), "PaymentIsSecuredOnline", payType == Accounts.CARD,
                "PickupMessage", o.note, "IsChanged", "false"));
    }

    private JsonObject promotion(String code) {
        for (JsonElement e : operator.getAsJsonArray("promotionCodes")) {
            if (s(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim()))
                return e.getAsJsonObject();
        }
        return null;
    }

    /** A BookingAddress from the address the app sent (its PickupAddress, with the numbers as text). */
    private static JsonObject address(JsonObject sent, double[] at) {
        return obj("FirstLine", blank(s(sent, "FirstLine")) ? "" : s(sent, "FirstLine"), "SecondLine", s(sent, "SecondLine"),
                "OriginalFirstLine", s(sent, "OriginalFirstLine"), "Source", s(sent, "Source"),
                "Latitude", at[0], "Longitude", at[1]);
    }

    JsonObject confirmOffer(TaxiServer.Req r, String base) {
        Accounts.User u = accounts.user(r);
        if (u == null)
            return noSession();
        Offer o = offers.get(r.integer("offerId", -1));
        if (o == null || o.user != u)
            return error("Err040", "This offer is no longer available");
        if (o.used)
            return error("Err041", "This offer has already been booked");
        if (o.asap && carsAround(o.from[0], o.from[1], o.spec, 10000).isEmpty())
            return error("Err087", "The car is no longer available");
        if (!accounts.hasMethod(u, o.payType, o.payId))
            return error("Err030", "This payment method is not in your wallet");
        String card = o.payType == Accounts.CARD ? accounts.cardOutcome() : "APPROVED";
        if (card.equals("DECLINED"))
            return error("Err050", "The card payment was declined");
        o.used = true;
        Booking b = new Booking();
        b.id = nextBookingId++;
        b.offer = o;
        b.created = System.currentTimeMillis();
        b.status = "CONFIRMED";
        b.gratuity = r.obj("gratuity") != null ? r.obj("gratuity") : obj("Value", 0, "Type", 1);
        bookings.put(b.id, b);
        if (card.equals("THREE_D_SECURE")) {
            b.pendingAuth = true;
            b.authorised = false;
            b.status = "BOOKEDNOTACTIVE";
            b.threeDSecure = obj("AcsUrl", base + "/ThreeDSecure/Acs", "PaReq", "PAREQ-BOOKING-" + b.id,
                    "ThreeDSecurePostPge", base + "/ThreeDSecure/Booking/" + b.id);
            return result("ERROR", json(b), message("3-D Secure", "Err060", "The card issuer asks for 3-D Secure authentication", null));
        }
        return ok(json(b));
    }

    /** The card issuer's answer to a booking's 3-D Secure page; a refused card ends the booking. */
    boolean authorise(int bookingId) {
        Booking b = bookings.get(bookingId);
        if (b == null || !b.pendingAuth)
            return false;
        b.pendingAuth = false;
        b.threeDSecure = null;
        if (!accounts.paymentsApproved) {
            change(b, "CANCELLED", false);
            return false;
        }
        b.authorised = true;
        b.status = "CONFIRMED";
        return true;
    }

    /** Gives up a booking still waiting for its card to be authorised. */
    JsonObject release(TaxiServer.Req r) {
        Accounts.User u = accounts.user(r);
        if (u == null)
            return noSession();
        Booking b = own(u, r.integer("bookingId", -1));
        if (b == null || !b.pendingAuth)
            return result("ERROR", false, message("Not released", "Err042", "Only a booking waiting for card authorisation can be released", null));
        b.pendingAuth = false;
        b.threeDSecure = null;
        change(b, "CANCELLED", false);
        return ok(true);
    }

    private Booking own(Accounts.User u, int id) {
        Booking b = bookings.get(id);
        return b != null && b.offer.user == u ? b : null;
    }

    private List<Booking> of(Accounts.User u) {
        List<Booking> list = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.offer.user == u)
                list.add(b);
        }
        return list;
    }

    JsonObject list(TaxiServer.Req r) {
        Accounts.User u = accounts.user(r);
        if (u == null)
            return noSession();
        List<Booking> mine = of(u);
        mine.sort(Comparator.comparingLong((Booking b) -> b.offer.pickupTime).reversed());
        int size = r.integer("pageSize", 10), from = (Math.max(1, r.integer("page", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++)
            page.add(json(mine.get(i)));
        return ok(page);
    }

    JsonObject byId(TaxiServer.Req r) {
        Accounts.User u = accounts.user(r);
        if (u == null)
            return noSession();
        Booking b = own(u, r.integer("bookingId", -1));
        return b == null ? error("Err044", "There is no such booking") : ok(json(b));
    }

    JsonObject cancel(TaxiServer.Req r) {
        Accounts.User u = accounts.user(r);
        if (u == null)
            return noSession();
        int id = r.integer("bookingId", -1);
        Booking b = own(u, id);
        if (b == null)
            return error("Err044", "There is no such booking");
        if (FINISHED.contains(b.status) || b.status.equals("PASSENGERONBOARD"))
            return result("ERROR", obj("BookingId", id, "Success", false),
                    message("Not cancelled", "Err045", "The journey has started, so the booking can no longer be cancelled", null));
        b.pendingAuth = false;
        change(b, "CANCELLED", false);
        return ok(obj("BookingId", id, "Success", true));
    }

    JsonObject rate(TaxiServer.Req r) {
        Accounts.User u = accounts.user(r);
        if (u == null)
            return noSession();
        Booking b = own(u, r.integer("bookingId", -1));
        int stars = STARS.indexOf(String.valueOf(r.str("rating")));
        if (b == null || stars < 1 || b.rating != 0 || !(b.status.equals("COMPLETED") || b.status.equals("PASSENGERONBOARD")))
            return result("ERROR", false, message("Not rated", "Err046", "This journey can't be rated", null));
        b.rating = stars;
        return ok(true);
    }

    /** The user's past destinations, newest booking first, each once. */
    JsonObject recents(TaxiServer.Req r) {
        Accounts.User u = accounts.user(r);
        if (u == null)
            return noSession();
        List<Booking> mine = of(u);
        mine.sort(Comparator.comparingLong((Booking b) -> b.created).reversed());
        Set<String> seen = new HashSet<>();
        JsonArray list = new JsonArray();
        for (Booking b : mine) {
            JsonObject to = b.offer.destination;
            if (to != null && list.size() < r.integer("count", 5) && seen.add(s(to, "FirstLine") + "|" + s(to, "SecondLine"))) {
                JsonObject recent = to.deepCopy();
                recent.addProperty("DisplaySecondLine", s(to, "SecondLine"));
                recent.addProperty("RecentType", 1);
                recent.addProperty("RecentId", b.id);
                list.add(recent);
            }
        }
        return ok(list);
    }

    boolean isMethodInUse(Accounts.User u, int type, int id) {
        for (Booking b : of(u)) {
            if (!FINISHED.contains(b.status) && b.offer.payType == type && (type == Accounts.CASH || b.offer.payId == id))
                return true;
        }
        return false;
    }

    private JsonObject json(Booking b) {
        Offer o = b.offer;
        int job = 1000 + b.id;
        double[] car = b.car != null ? carPosition(b) : null;
        return obj("BookingId", b.id, "JobNumber", job,
                "BookingReference", !b.authorised ? "pendingauthorization" : "V" + s(operator, "vendorId") + "-A" + s(operator, "agentId") + "-" + job,
                "AuthorizationReference", s(operator, "agentId") + "-" + s(operator, "vendorId") + "-" + job,
                "BookingDate", date(b.created), "utcBookingDate", utcDate(b.created),
                "PickUpDate", date(o.pickupTime), "LocalPickupDate", date(o.pickupTime), "utcPickUpDate", utcDate(o.pickupTime),
                "PickUpASAP", o.asap, "FromAddress", o.pickup, "ToAddress", o.destination,
                "Price", o.price, "ConfirmedPrice", b.status.equals("COMPLETED") ? o.price : 0, "Currency", s(operator, "currency"),
                "PricingMethod", o.pricing, "PromotionCodeDiscount", o.discount, "HasPromo", o.discount > 0, "HasLoyalty", o.loyalty,
                "PaymentMethod", Accounts.method(o.payType, o.payId), "PaymentType", o.payType, "Gratuity", b.gratuity,
                "Status", b.status, "StatusLabel", label(b.status), "VehicleSpecification", specName(o.spec),
                "VendorName", s(operator, "vendorName"), "VendorPhone", s(operator, "vendorPhone"),
                "CabExchangeVendorId", s(operator, "vendorId"), "IsAvailable", true, "IsChanged", false,
                "PickupMessage", o.note, "PickupMessageLabel", blank(o.note) ? null : "Note for the driver",
                "VendorRating", b.rating, "ThreeDAuthResult", b.threeDSecure,
                "VehicleDetails", car == null ? null : vehicleDetails(b, car));
    }

    private static String label(String status) {
        switch (status) {
            case "BOOKEDNOTACTIVE": return "Waiting for card authorisation";
            case "CONFIRMED": return "Confirmed";
            case "DISPATCHED": return "Car on its way";
            case "VEHICLEARRIVED": return "Car arrived";
            case "PASSENGERONBOARD": return "Passenger on board";
            case "COMPLETED": return "Completed";
            case "CANCELLED": return "Cancelled";
            case "NOFARE": return "No fare";
            default: return status.charAt(0) + status.substring(1).toLowerCase();
        }
    }

    // ---- dispatch

    /** Moves the booking to the named BookingStatus, or to the next step of the journey when null. */
    JsonObject advance(int bookingId, String status) {
        Booking b = bookings.get(bookingId);
        if (b == null)
            throw new IllegalArgumentException("There is no booking " + bookingId);
        if (b.pendingAuth)
            throw new IllegalStateException("Booking " + bookingId + " waits for its card to be authorised");
        int at = JOURNEY.indexOf(b.status);
        String next = status != null ? status.trim().toUpperCase() : at >= 0 && at + 1 < JOURNEY.size() ? JOURNEY.get(at + 1) : null;
        if (next == null || FINISHED.contains(b.status))
            throw new IllegalStateException("Booking " + bookingId + " is " + b.status + " and can't move on");
        if (!JOURNEY.contains(next) && !FINISHED.contains(next) && !next.equals("BOOKEDACTIVE") && !next.equals("BOOKEDNOTACTIVE"))
            throw new IllegalArgumentException("Unknown booking status " + next);
        long now = System.currentTimeMillis();
        if (MOVING.contains(next) && b.car == null) {
            List<Placed> cars = carsAround(b.offer.from[0], b.offer.from[1], b.offer.spec, Double.MAX_VALUE);
            if (cars.isEmpty())
                throw new IllegalStateException("No free car to dispatch to booking " + bookingId);
            b.car = cars.get(0).car;
            b.moveFrom = cars.get(0).position;
            b.moveTo = b.offer.from;
            b.moveStart = now;
        }
        if (next.equals("VEHICLEARRIVED") || next.equals("PASSENGERONBOARD")) {
            b.moveFrom = b.offer.from;
            b.moveTo = next.equals("PASSENGERONBOARD") && b.offer.to != null ? b.offer.to : b.offer.from;
            b.moveStart = now;
        }
        change(b, next, true);
        return json(b);
    }

    private void change(Booking b, String status, boolean tellUser) {
        b.status = status;
        String type;
        String text;
        switch (status) {
            case "DISPATCHED":
                type = "BookingDispatched";
                text = "Your car " + b.car.callsign + " (" + b.car.colour + " " + b.car.make + " " + b.car.model + ", " + b.car.registration + ") is on its way";
                break;
            case "VEHICLEARRIVED": type = "VehicleArrived"; text = "Your car has arrived"; break;
            case "PASSENGERONBOARD": type = "PassengerOnBoard"; text = "Enjoy your journey"; break;
            case "COMPLETED": type = "BookingCompleted"; text = "Your journey is complete"; break;
            case "CANCELLED": type = "BookingCancelled"; text = "Your booking has been cancelled"; break;
            case "NOFARE": type = "NoFare"; text = "The driver could not find you at the pick-up"; break;
            case "STOPPED": type = "Stopped"; text = "Your booking has been stopped"; break;
            default: return;
        }
        Event e = new Event();
        e.time = Math.max(System.currentTimeMillis(), events.isEmpty() ? 0 : events.get(events.size() - 1).time + 1);
        e.userId = b.offer.user.id;
        e.json = obj("EventId", events.size() + 1, "BookingId", b.id, "EventType", type, "EventTime", date(e.time),
                "EventMessage", text, "EventStatusLabel", label(status), "DisplayEventToUser", tellUser);
        events.add(e);
    }

    /** The user's status changes since lastUpdate (the LastEvent of the previous answer: the time of the last change). */
    JsonObject events(TaxiServer.Req r) {
        Accounts.User u = accounts.user(r);
        if (u == null)
            return noSession();
        long last = (long) r.dbl("lastUpdate", 0);
        JsonArray list = new JsonArray();
        for (Event e : events) {
            if (e.userId == u.id && e.time > last) {
                list.add(e.json);
                last = e.time;
            }
        }
        return ok(obj("Events", list, "LastEvent", last));
    }

    /** Where the booking's car is now: {lat, lng, heading, metres left to where it drives}. */
    private double[] carPosition(Booking b) {
        double driven = (System.currentTimeMillis() - b.moveStart) / 1000.0 * Places.SPEED;
        return Places.along(Places.path(b.moveFrom, b.moveTo), driven);
    }

    private Booking tracked(TaxiServer.Req r) {
        Accounts.User u = accounts.user(r);
        Booking b = u == null ? null : own(u, r.integer("bookingId", -1));
        return b != null && b.car != null && MOVING.contains(b.status) ? b : null;
    }

    JsonObject carLocation(TaxiServer.Req r) {
        if (accounts.user(r) == null)
            return noSession();
        Booking b = tracked(r);
        if (b == null)
            return error("Err080", "No car is on its way for this booking");
        double[] at = carPosition(b);
        boolean driving = at[3] > 0;
        return ok(obj("VehicleCallSign", b.car.callsign, "LocationLatitude", at[0], "LocationLongitude", at[1],
                "Heading", at[2], "Speed", driving ? Places.SPEED : 0, "Distance", at[3],
                "EtaSeconds", b.status.equals("DISPATCHED") ? Math.round(at[3] / Places.SPEED) : 0,
                "LocationDateTime", date(System.currentTimeMillis())));
    }

    JsonObject carDetails(TaxiServer.Req r) {
        if (accounts.user(r) == null)
            return noSession();
        Booking b = tracked(r);
        return b == null ? error("Err080", "No car is on its way for this booking") : ok(vehicleDetails(b, carPosition(b)));
    }

    private JsonObject vehicleDetails(Booking b, double[] at) {
        Car c = b.car;
        int job = 1000 + b.id;
        return obj("BookingId", b.id, "BookingReference", "V" + s(operator, "vendorId") + "-A" + s(operator, "agentId") + "-" + job,
                "AuthorizationReference", s(operator, "agentId") + "-" + s(operator, "vendorId") + "-" + job,
                "CarDetailsId", c.id, "DriverForename", c.forename, "DriverSurname", c.surname, "DriverCallSign", c.callsign,
                "VehicleCallSign", c.callsign, "DriverTelephoneNumber", c.phone, "TaxiLicenceNumber", c.licence,
                "VehicleMake", c.make, "VehicleModel", c.model, "VehicleColour", c.colour, "VehicleRegistrationNumber", c.registration,
                "CabExchangeVendorId", s(operator, "vendorId"), "LocationLatitude", at[0], "LocationLongitude", at[1],
                "Heading", at[2], "Distance", at[3], "EtaSeconds", b.status.equals("DISPATCHED") ? Math.round(at[3] / Places.SPEED) : 0,
                "LocationDateTime", date(System.currentTimeMillis()), "ImageFormat", "png", "ImageWidth", 96, "ImageHeight", 96);
    }
}
