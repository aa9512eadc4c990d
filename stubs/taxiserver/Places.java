// Stand-in for the booking server's address, routing and flight services: Geocode (nearest
// addresses to a point), Autocomplete and AddressDetail (answered in the Google shapes the app
// decodes), AppGetAddressesByQuery, AppGetNearestAddresses, AppGetNearestPopularAddresses,
// AppGetPopularAddresses, Route (a street-grid polyline in Google's encoded polyline format, with
// its distance and driving time) and GetAirlines / GetFlightsByAirportAndAirline. The addresses
// are a small gazetteer of one invented city (places.json); the flights a daily timetable
// (flights.json).
package taxiserver;

import static taxiserver.TaxiServer.blank;
import static taxiserver.TaxiServer.d;
import static taxiserver.TaxiServer.obj;
import static taxiserver.TaxiServer.ok;
import static taxiserver.TaxiServer.s;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

final class Places {

    /** City driving speed, metres a second (30 km/h). */
    static final double SPEED = 8.33;

    static final class Place {
        int id;
        String name, number, street, area, postcode, airport;
        double lat, lng;
        boolean popular;
    }

    final JsonArray coverage;
    private final String city, county, country, countryCode;
    private final List<Place> places = new ArrayList<>();
    private final JsonObject airports;
    private final JsonArray airlines;
    private final JsonArray timetable;

    Places(JsonObject gazetteer, JsonObject flights) {
        city = s(gazetteer, "city");
        county = s(gazetteer, "county");
        country = s(gazetteer, "country");
        countryCode = s(gazetteer, "countryCode");
        coverage = gazetteer.getAsJsonArray("coverage");
        for (JsonElement e : gazetteer.getAsJsonArray("places"))
            places.add(new Gson().fromJson(e, Place.class));
        airports = flights.getAsJsonObject("airports");
        airlines = flights.getAsJsonArray("airlines");
        timetable = flights.getAsJsonArray("flights");
    }

    // ---- coverage

    boolean inCoverage(double lat, double lng) {
        for (JsonElement e : coverage) {
            JsonObject area = e.getAsJsonObject();
            JsonObject centre = area.getAsJsonObject("Centre");
            if (distance(lat, lng, d(centre, "Latitude", 0), d(centre, "Longitude", 0)) <= d(area, "Radius", 0))
                return true;
        }
        return false;
    }

    // ---- the app's own address lookups

    JsonObject addressesByQuery(TaxiServer.Req r) {
        return ok(list(matching(r.str("query"), r.dbl("latitude", Double.NaN), r.dbl("longitude", Double.NaN), 10), "Search"));
    }

    JsonObject nearestAddresses(TaxiServer.Req r) {
        double lat = r.dbl("latitude", Double.NaN), lng = r.dbl("longitude", Double.NaN);
        return ok(list(nearest(lat, lng, p -> distance(lat, lng, p.lat, p.lng) <= 2000, 10), "Nearby"));
    }

    /** The popular places of the area around the point; none outside the operator's coverage. */
    JsonObject nearestPopularAddresses(TaxiServer.Req r) {
        double lat = r.dbl("latitude", Double.NaN), lng = r.dbl("longitude", Double.NaN);
        List<Place> found = inCoverage(lat, lng) ? nearest(lat, lng, p -> p.popular, 10) : new ArrayList<>();
        return ok(list(found, "Popular"));
    }

    JsonObject popularAddresses() {
        List<Place> popular = new ArrayList<>();
        for (Place p : places) {
            if (p.popular)
                popular.add(p);
        }
        return ok(list(popular, "Popular"));
    }

    private JsonArray list(List<Place> found, String source) {
        JsonArray list = new JsonArray();
        for (Place p : found)
            list.add(address(p, source));
        return list;
    }

    /** An address under the names POIAddress, AppAddressContent and BookingAddress share. */
    JsonObject address(Place p, String source) {
        String street = (p.number != null ? p.number + " " : "") + p.street;
        String first = p.name != null ? p.name : street;
        String second = secondLine(p);
        return obj("AddressId", p.id, "SearchId", p.id, "FirstLine", first, "OriginalFirstLine", first,
                "SecondLine", second, "DisplaySecondLine", second, "BusinessName", p.name, "Feature", p.number,
                "Thoroughfare", p.street, "Area", p.area, "SubLocality", p.area, "Locality", city,
                "AdministrativeArea", county, "Postcode", p.postcode, "Country", country,
                "Latitude", p.lat, "Longitude", p.lng, "Source", source, "RecentType", 0, "RecentId", 0,
                "RequiresData", false);
    }

    private String secondLine(Place p) {
        String street = (p.number != null ? p.number + " " : "") + p.street;
        return (p.name != null ? street + ", " : "") + p.area + ", " + city + " " + p.postcode;
    }

    private String formatted(Place p) {
        return (p.name != null ? p.name : (p.number != null ? p.number + " " : "") + p.street) + ", " + secondLine(p);
    }

    List<Place> nearest(double lat, double lng, Predicate<Place> filter, int max) {
        List<Place> found = new ArrayList<>();
        if (Double.isNaN(lat) || Double.isNaN(lng))
            return found;
        for (Place p : places) {
            if (filter.test(p))
                found.add(p);
        }
        found.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.lat, p.lng)));
        return found.size() > max ? found.subList(0, max) : found;
    }

    /** Places whose address holds every word of the text, nearest first (or in gazetteer order). */
    private List<Place> matching(String text, double lat, double lng, int max) {
        List<Place> found = new ArrayList<>();
        if (blank(text))
            return found;
        String[] words = text.toLowerCase(Locale.UK).trim().split("\\s+");
        for (Place p : places) {
            String address = formatted(p).toLowerCase(Locale.UK) + " " + (p.airport != null ? p.airport.toLowerCase(Locale.UK) : "");
            boolean all = true;
            for (String w : words)
                all &= address.contains(w);
            if (all)
                found.add(p);
        }
        if (!Double.isNaN(lat) && !Double.isNaN(lng))
            found.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.lat, p.lng)));
        return found.size() > max ? found.subList(0, max) : found;
    }

    // ---- Google-shaped lookups: Geocode, Autocomplete, AddressDetail

    /** Reverse geocode: the gazetteer addresses within 3 km of "latlng", nearest first. */
    JsonObject geocode(TaxiServer.Req r) {
        double[] p = r.obj("latlng") != null ? point(r.obj("latlng")) : pair(r.str("latlng"));
        JsonArray results = new JsonArray();
        if (p != null) {
            for (Place place : nearest(p[0], p[1], x -> distance(p[0], p[1], x.lat, x.lng) <= 3000, 5))
                results.add(googlePlace(place));
        }
        // Unlike Google's reverse geocoding, which answers for points anywhere it has map data,
        // this stub gives ZERO_RESULTS for any point with no gazetteer place within 3 km, and at
        // most 5 results.
        return obj("results", results, "status", p == null ? "INVALID_REQUEST" : results.size() > 0 ? "OK" : "ZERO_RESULTS");
    }

    JsonObject autocomplete(TaxiServer.Req r) {
        String input = r.str("input");
        JsonArray predictions = new JsonArray();
        for (Place p : matching(input, r.dbl("latitude", Double.NaN), r.dbl("longitude", Double.NaN), 5)) {
            String description = formatted(p);
            String main = p.name != null ? p.name : (p.number != null ? p.number + " " : "") + p.street;
            String first = input.toLowerCase(Locale.UK).trim().split("\\s+")[0];
            JsonArray terms = new JsonArray();
            int offset = 0;
            for (String term : description.split(", ")) {
                terms.add(obj("offset", offset, "length", term.length(), "value", term));
                offset += term.length() + 2;
            }
            // Unlike Google's Places Autocomplete, which can mark a matched substring for each
            // word of the input, this stub marks only the first occurrence of the input's first
            // word.
            predictions.add(obj("description", description, "id", "KF" + p.id, "place_id", "KF" + p.id, "reference", "KF" + p.id,
                    "structured_formatting", obj("main_text", main, "secondary_text", secondLine(p),
                            "main_text_matched_substrings", substring(main, first)),
                    "matched_substrings", substring(description, first), "terms", terms,
                    "types", types(p)));
        }
        return obj("predictions", predictions, "status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
    }

    JsonObject addressDetail(TaxiServer.Req r) {
        String id = r.str("placeid");
        for (Place p : places) {
            if (("KF" + p.id).equals(id))
                return obj("result", googlePlace(p), "status", "OK");
        }
        return obj("status", "NOT_FOUND");
    }

    private JsonArray substring(String text, String word) {
        JsonArray list = new JsonArray();
        int at = text.toLowerCase(Locale.UK).indexOf(word);
        if (at >= 0)
            list.add(obj("offset", at, "length", word.length()));
        return list;
    }

    private JsonArray types(Place p) {
        JsonArray types = new JsonArray();
        types.add(p.airport != null ? "airport" : p.name != null ? "establishment" : "street_address");
        return types;
    }

    private JsonObject googlePlace(Place p) {
        JsonArray components = new JsonArray();
        component(components, p.number, "street_number");
        component(components, p.street, "route");
        component(components, p.area, "sublocality");
        component(components, city, "locality");
        component(components, county, "administrative_area_level_2");
        component(components, country, "country");
        component(components, p.postcode, "postal_code");
        JsonObject location = latLng(p.lat, p.lng);
        JsonObject viewport = obj("northeast", latLng(p.lat + 0.001, p.lng + 0.0015), "southwest", latLng(p.lat - 0.001, p.lng - 0.0015));
        // Unlike Google's Place Details, which sets location_type, viewport and utc_offset for
        // each place, this stub always gives ROOFTOP, a fixed box around the point and an offset
        // of 0.
        return obj("formatted_address", formatted(p), "name", p.name != null ? p.name : p.street, "place_id", "KF" + p.id,
                "id", "KF" + p.id, "reference", "KF" + p.id, "types", types(p), "address_components", components,
                "geometry", obj("location", location, "location_type", "ROOFTOP", "viewport", viewport), "utc_offset", 0);
    }

    private void component(JsonArray components, String value, String type) {
        if (value != null) {
            JsonArray types = new JsonArray();
            types.add(type);
            String shortName = type.equals("country") ? countryCode : value;
            components.add(obj("long_name", value, "short_name", shortName, "types", types));
        }
    }

    // ---- Route: a street-grid path between the points, in Google's Directions shape

    JsonObject route(TaxiServer.Req r) {
        double[] a = point(r.obj("origin")), b = point(r.obj("destination"));
        if (a == null || b == null)
            return obj("routes", new JsonArray(), "status", "INVALID_REQUEST");
        // Unlike the Google Directions API, which follows the road network and traffic, this
        // stub's route is always two straight legs through the corner at the origin's latitude and
        // the destination's longitude, timed at the fixed SPEED.
        List<double[]> path = path(a, b);
        double[] corner = {a[0], b[1]};
        JsonArray steps = new JsonArray();
        for (double[][] leg : new double[][][]{{a, corner}, {corner, b}}) {
            List<double[]> part = path(leg[0], leg[1]);
            double metres = length(part);
            if (metres > 0)
                steps.add(obj("travel_mode", "DRIVING", "start_location", latLng(leg[0][0], leg[0][1]), "end_location", latLng(leg[1][0], leg[1][1]),
                        "polyline", obj("points", encode(part)), "distance", distanceValue(metres), "duration", durationValue(metres)));
        }
        double metres = length(path);
        JsonArray legs = new JsonArray();
        legs.add(obj("start_address", describe(a), "end_address", describe(b), "start_location", latLng(a[0], a[1]),
                "end_location", latLng(b[0], b[1]), "distance", distanceValue(metres), "duration", durationValue(metres), "steps", steps));
        JsonObject bounds = obj("northeast", latLng(Math.max(a[0], b[0]), Math.max(a[1], b[1])),
                "southwest", latLng(Math.min(a[0], b[0]), Math.min(a[1], b[1])));
        JsonArray routes = new JsonArray();
        routes.add(obj("summary", describe(b), "bounds", bounds, "overview_polyline", obj("points", encode(path)), "legs", legs));
        return obj("routes", routes, "status", "OK");
    }

    private String describe(double[] p) {
        List<Place> near = nearest(p[0], p[1], x -> distance(p[0], p[1], x.lat, x.lng) <= 300, 1);
        return near.isEmpty() ? String.format(Locale.UK, "%.5f,%.5f", p[0], p[1]) : formatted(near.get(0));
    }

    private static JsonObject distanceValue(double metres) {
        return obj("value", Math.round(metres), "text", String.format(Locale.UK, "%.1f km", metres / 1000));
    }

    private static JsonObject durationValue(double metres) {
        long seconds = Math.round(metres / SPEED);
        return obj("value", seconds, "text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
    }

    private static JsonObject latLng(double lat, double lng) {
        return obj("lat", lat, "lng", lng);
    }

    /** A point from {"latitude", "longitude"} (the app's LatLng) or {"Latitude", "Longitude"} (its addresses). */
    static double[] point(JsonObject o) {
        if (o == null)
            return null;
        double lat = d(o, "latitude", d(o, "Latitude", Double.NaN)), lng = d(o, "longitude", d(o, "Longitude", Double.NaN));
        return Double.isNaN(lat) || Double.isNaN(lng) ? null : new double[]{lat, lng};
    }

    private static double[] pair(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- geometry

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static double distance(double[] a, double[] b) {
        return distance(a[0], a[1], b[0], b[1]);
    }

    static double bearing(double[] a, double[] b) {
        double la1 = Math.toRadians(a[0]), la2 = Math.toRadians(b[0]), dLng = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dLng) * Math.cos(la2), x = Math.cos(la1) * Math.sin(la2) - Math.sin(la1) * Math.cos(la2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** The point the given distance from (lat, lng) in the given direction. */
    static double[] offset(double lat, double lng, double bearingDegrees, double metres) {
        double b = Math.toRadians(bearingDegrees);
        return new double[]{lat + metres * Math.cos(b) / 111320, lng + metres * Math.sin(b) / (111320 * Math.cos(Math.toRadians(lat)))};
    }

    /** The way a car drives in a street grid: along a's parallel to b's meridian, then along it; a point every 200 m at most. */
    static List<double[]> path(double[] a, double[] b) {
        List<double[]> path = new ArrayList<>();
        path.add(new double[]{a[0], a[1]});
        double[] corner = {a[0], b[1]};
        for (double[][] leg : new double[][][]{{a, corner}, {corner, b}}) {
            int n = (int) Math.ceil(distance(leg[0], leg[1]) / 200);
            for (int i = 1; i <= n; i++)
                path.add(new double[]{leg[0][0] + (leg[1][0] - leg[0][0]) * i / n, leg[0][1] + (leg[1][1] - leg[0][1]) * i / n});
        }
        if (path.size() == 1)
            path.add(new double[]{b[0], b[1]});
        return path;
    }

    static double length(List<double[]> path) {
        double metres = 0;
        for (int i = 1; i < path.size(); i++)
            metres += distance(path.get(i - 1), path.get(i));
        return metres;
    }

    /** Where a car is after driving the given distance along the path: {lat, lng, heading, metres left}. */
    static double[] along(List<double[]> path, double metres) {
        double total = length(path), left = Math.max(0, metres);
        for (int i = 1; i < path.size(); i++) {
            double[] p = path.get(i - 1), q = path.get(i);
            double step = distance(p, q);
            if (step > 0 && left <= step) {
                double f = left / step;
                return new double[]{p[0] + (q[0] - p[0]) * f, p[1] + (q[1] - p[1]) * f, bearing(p, q), Math.max(0, total - metres)};
            }
            left -= step;
        }
        double[] last = path.get(path.size() - 1);
        return new double[]{last[0], last[1], bearing(path.get(path.size() - 2), last), 0};
    }

    /** Google's encoded polyline format (what com.google.maps.android.PolyUtil.decode reads). */
    static String encode(List<double[]> path) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : path) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(out, lat - lastLat);
            encodeValue(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(StringBuilder out, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    // ---- flights: the daily timetable dated on the day asked

    JsonObject airlines(TaxiServer.Req r) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject flight : timetable(r.str("searchText"), null, r.str("direction")))
            found.put(s(flight, "airline"), airline(s(flight, "airline")));
        JsonArray list = new JsonArray();
        found.values().forEach(list::add);
        return ok(list);
    }

    JsonObject flights(TaxiServer.Req r) {
        String direction = blank(r.str("direction")) ? "Arriving" : r.str("direction");
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(TaxiServer.parseDate(r.str("dateTime"), System.currentTimeMillis()));
        JsonArray list = new JsonArray();
        for (JsonObject f : timetable(r.str("airportCode"), r.str("airlineCode"), direction)) {
            String from = s(f, "from"), to = s(f, "to");
            long arrives = TaxiServer.parseDate(day + " " + s(f, "arrives") + ":00", 0);
            long departs = TaxiServer.parseDate(day + " " + s(f, "departs") + ":00", 0);
            if (departs > arrives)
                departs -= 24 * 3600 * 1000L;    // left the day before
            long now = System.currentTimeMillis();
            String status = now < departs ? "Scheduled" : now < arrives ? "En route" : "Landed";
            String number = s(f, "number");
            list.add(obj("Airline", airline(s(f, "airline")), "FlightNumber", number, "FlightDirection", direction,
                    "FlightId", s(f, "airline") + number + "-" + day, "ReferenceCode", s(f, "airline") + number, "Status", status,
                    "DepartureAirportCode", from, "DepartureAirport", airports.get(from),
                    "DepartureDate", local(departs), "DepartureDateLocal", local(departs), "DepartureDateUtc", utc(departs, from),
                    "DepartureTerminal", s(f, "departureTerminal"), "DepartureGate", s(f, "departureGate"),
                    "ArrivalAirportCode", to, "ArrivalAirport", airports.get(to),
                    "ArrivalDate", local(arrives), "ArrivalDateLocal", local(arrives), "ArrivalDateUtc", utc(arrives, to),
                    "ArrivalTerminal", s(f, "arrivalTerminal"), "ArrivalGate", s(f, "arrivalGate")));
        }
        return ok(list);
    }

    /** Flights to (or, when departing, from) the airport, of the airline when one is given. */
    private List<JsonObject> timetable(String airport, String airline, String direction) {
        boolean departing = "Departing".equalsIgnoreCase(direction);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : timetable) {
            JsonObject f = e.getAsJsonObject();
            if (s(f, departing ? "from" : "to").equalsIgnoreCase(String.valueOf(airport)) && (airline == null || s(f, "airline").equalsIgnoreCase(airline)))
                found.add(f);
        }
        return found;
    }

    private JsonObject airline(String code) {
        for (JsonElement e : airlines) {
            if (code.equals(s(e.getAsJsonObject(), "Code")))
                return e.getAsJsonObject();
        }
        return obj("Code", code, "Name", code);
    }

    private static String local(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.UK).format(millis);
    }

    /** The airport's local time (its UtcOffsetHours) as UTC. */
    private String utc(long localMillis, String airport) {
        double offset = d(airports.getAsJsonObject(airport), "UtcOffsetHours", 0);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.UK);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        long zone = TimeZone.getDefault().getOffset(localMillis);
        return f.format(localMillis + zone - Math.round(offset * 3600 * 1000));
    }
}
