/*
 * Holds up to nine optional sections of a JSON envelope and converts them to and from JSON.
 * readJson builds a section only when its key is present and writeJson emits only non-null
 * sections, each as a nested object, in the order metadata, protocol, user, device, os, app, net,
 * sdk, loc. equals delegates to each section's own equals, while hashCode reads the sections'
 * fields directly. Some keys differ from field names: os and app versions use "ver", libVersion
 * uses "libVer", and location is stored as "loc" with a "tz" field.
 */
package unnamed;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class TelemetryPayload implements JsonSerializer {
    /**
     * Wraps a raw JSONObject whose entries are copied key by key on write and whose text feeds the
     * hash.
     */
    public MetadataInfo metadata;
    public ProtocolInfo protocol;
    public UserInfo user;
    public LocalIdInfo device;
    public OsInfo os;
    public AppInfo app;
    public ProviderData net;
    /**
     * Read from four keys; epoch, seq and installId go through setters on read but are read back
     * as fields on write.
     */
    public SdkInfo sdk;
    public TimezoneConfig location;

    /**
     * Getters cover seven sections; protocol and sdk are reached only through their fields.
     */
    public MetadataInfo getMetadata() {
        return this.metadata;
    }

    public AppInfo getApp() {
        return this.app;
    }

    public LocalIdInfo getDevice() {
        return this.device;
    }

    public ProviderData getNet() {
        return this.net;
    }

    public OsInfo getOs() {
        return this.os;
    }

    public UserInfo getUser() {
        return this.user;
    }

    public TimezoneConfig getLocation() {
        return this.location;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Exact class comparison, so an instance of a subclass never equals a TelemetryPayload.
        if (TelemetryPayload.class != o.getClass()) {
            return false;
        }
        final TelemetryPayload telemetryPayload = (TelemetryPayload)o;
        // Each section must be null on both sides or equal by its own equals; the first mismatch
        // returns false.
        if (this.metadata != null) {
            if (!this.metadata.equals(telemetryPayload.metadata)) {
                return false;
            }
        } else if (telemetryPayload.metadata != null) {
            return false;
        }
        if (this.protocol != null) {
            if (!this.protocol.equals(telemetryPayload.protocol)) {
                return false;
            }
        } else if (telemetryPayload.protocol != null) {
            return false;
        }
        if (this.user != null) {
            if (!this.user.equals(telemetryPayload.user)) {
                return false;
            }
        } else if (telemetryPayload.user != null) {
            return false;
        }
        if (this.device != null) {
            if (!this.device.equals(telemetryPayload.device)) {
                return false;
            }
        } else if (telemetryPayload.device != null) {
            return false;
        }
        if (this.os != null) {
            if (!this.os.equals(telemetryPayload.os)) {
                return false;
            }
        } else if (telemetryPayload.os != null) {
            return false;
        }
        if (this.app != null) {
            if (!this.app.equals(telemetryPayload.app)) {
                return false;
            }
        } else if (telemetryPayload.app != null) {
            return false;
        }
        if (this.net != null) {
            if (!this.net.equals(telemetryPayload.net)) {
                return false;
            }
        } else if (telemetryPayload.net != null) {
            return false;
        }
        if (this.sdk != null) {
            if (!this.sdk.equals(telemetryPayload.sdk)) {
                return false;
            }
        } else if (telemetryPayload.sdk != null) {
            return false;
        }
        // The last section decides the result directly: true when both locations are null or
        // equal, false otherwise.
        if (this.location != null) {
            if (this.location.equals(telemetryPayload.location)) {
                return true;
            }
        }
        else if (telemetryPayload.location == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        // Sections are folded in field order, multiplying the running value by 31 before adding
        // each one; a null section adds 0, so an all-null payload hashes to 0.
        if (this.metadata != null) {
            // Uses the hash of the wrapped JSONObject's toString text.
            hashCode = this.metadata.mMetadata.toString().hashCode();
        } else {
            hashCode = 0;
        }
        // Example: a metadata hash h makes n = 31h, and a protocol hash p then gives n2 = (31h +
        // p) * 31.
        final int n = hashCode * 31;
        int hashCode2;
        if (this.protocol != null) {
            int hashCode3;
            // Inside a section, fields combine the same way with 31, each null field counting as
            // 0.
            if (this.protocol.ticketKeys != null) {
                hashCode3 = this.protocol.ticketKeys.hashCode();
            } else {
                hashCode3 = 0;
            }
            int hashCode4;
            if (this.protocol.devMake != null) {
                hashCode4 = this.protocol.devMake.hashCode();
            } else {
                hashCode4 = 0;
            }
            int hashCode5;
            if (this.protocol.devModel != null) {
                hashCode5 = this.protocol.devModel.hashCode();
            } else {
                hashCode5 = 0;
            }
            // Example: only devModel set to "a", whose String hash is 97, gives (0 * 31 + 0) * 31
            // + 97 = 97.
            hashCode2 = (hashCode3 * 31 + hashCode4) * 31 + hashCode5;
        } else {
            hashCode2 = 0;
        }
        final int n2 = (n + hashCode2) * 31;
        int hashCode6;
        if (this.user != null) {
            int hashCode7;
            if (this.user.localId != null) {
                hashCode7 = this.user.localId.hashCode();
            } else {
                hashCode7 = 0;
            }
            int hashCode8;
            if (this.user.locale != null) {
                hashCode8 = this.user.locale.hashCode();
            } else {
                hashCode8 = 0;
            }
            hashCode6 = hashCode7 * 31 + hashCode8;
        } else {
            hashCode6 = 0;
        }
        final int n3 = (n2 + hashCode6) * 31;
        int hashCode9;
        // device, net and location each contribute one field, and 0 when either the section or
        // that field is null.
        if (this.device != null && this.device.localId != null) {
            hashCode9 = this.device.localId.hashCode();
        } else {
            hashCode9 = 0;
        }
        final int n4 = (n3 + hashCode9) * 31;
        int hashCode10;
        if (this.os != null) {
            int hashCode11;
            if (this.os.name != null) {
                hashCode11 = this.os.name.hashCode();
            } else {
                hashCode11 = 0;
            }
            int hashCode12;
            if (this.os.version != null) {
                hashCode12 = this.os.version.hashCode();
            } else {
                hashCode12 = 0;
            }
            hashCode10 = hashCode11 * 31 + hashCode12;
        } else {
            hashCode10 = 0;
        }
        final int n5 = (n4 + hashCode10) * 31;
        int hashCode13;
        if (this.app != null) {
            int hashCode14;
            if (this.app.id != null) {
                hashCode14 = this.app.id.hashCode();
            } else {
                hashCode14 = 0;
            }
            int hashCode15;
            if (this.app.version != null) {
                hashCode15 = this.app.version.hashCode();
            } else {
                hashCode15 = 0;
            }
            // app chains five fields in the order id, version, name, locale and userId.
            final int n6 = (hashCode14 * 31 + hashCode15) * 31;
            int hashCode16;
            if (this.app.name != null) {
                hashCode16 = this.app.name.hashCode();
            } else {
                hashCode16 = 0;
            }
            final int n7 = (n6 + hashCode16) * 31;
            int hashCode17;
            if (this.app.locale != null) {
                hashCode17 = this.app.locale.hashCode();
            } else {
                hashCode17 = 0;
            }
            final int n8 = (n7 + hashCode17) * 31;
            int hashCode18;
            if (this.app.userId != null) {
                hashCode18 = this.app.userId.hashCode();
            } else {
                hashCode18 = 0;
            }
            // The last field is added without a trailing 31, as in every other section.
            hashCode13 = n8 + hashCode18;
        } else {
            hashCode13 = 0;
        }
        final int n9 = (n5 + hashCode13) * 31;
        int hashCode19;
        if (this.net != null && this.net.provider != null) {
            hashCode19 = this.net.provider.hashCode();
        } else {
            hashCode19 = 0;
        }
        final int n10 = (n9 + hashCode19) * 31;
        int hashCode20;
        if (this.sdk != null) {
            int hashCode21;
            if (this.sdk.libVersion != null) {
                hashCode21 = this.sdk.libVersion.hashCode();
            } else {
                hashCode21 = 0;
            }
            int hashCode22;
            if (this.sdk.epoch != null) {
                hashCode22 = this.sdk.epoch.hashCode();
            } else {
                hashCode22 = 0;
            }
            int hashCode23;
            if (this.sdk.seq != null) {
                hashCode23 = this.sdk.seq.hashCode();
            } else {
                hashCode23 = 0;
            }
            int hashCode24;
            if (this.sdk.installId != null) {
                hashCode24 = this.sdk.installId.hashCode();
            } else {
                hashCode24 = 0;
            }
            // sdk chains libVersion, epoch, seq and installId, using each value's own hashCode.
            hashCode20 = ((hashCode21 * 31 + hashCode22) * 31 + hashCode23) * 31 + hashCode24;
        } else {
            hashCode20 = 0;
        }
        final int n11 = (n10 + hashCode20) * 31;
        int hashCode25;
        if (this.location != null && this.location.timeZone != null) {
            hashCode25 = this.location.timeZone.hashCode();
        } else {
            hashCode25 = 0;
        }
        // Example: a payload with only location set, with tz "a", returns 0 + 97 = 97, since every
        // earlier term is 0.
        return n11 + hashCode25;
    }

    @Override
    public void readJson(final JSONObject jsonObject) throws JSONException {
        // A missing key leaves that field as it was, so reading into a used instance keeps older
        // sections; a present key replaces the whole section.
        if (jsonObject.has("metadata")) {
            final MetadataInfo metadata = new MetadataInfo();
            // getJSONObject throws JSONException when the value is not a JSON object, aborting the
            // read after earlier sections were already set.
            metadata.mMetadata = jsonObject.getJSONObject("metadata");
            this.metadata = metadata;
        }
        if (jsonObject.has("protocol")) {
            final ProtocolInfo protocol = new ProtocolInfo();
            final JSONObject jsonObject2 = jsonObject.getJSONObject("protocol");
            // ticketKeys is parsed by JsonUtils.readStringArray; the string fields below fall back
            // to null when their keys are absent.
            protocol.ticketKeys = JsonUtils.readStringArray(jsonObject2, "ticketKeys");
            protocol.devMake = jsonObject2.optString("devMake", (String)null);
            protocol.devModel = jsonObject2.optString("devModel", (String)null);
            this.protocol = protocol;
        }
        if (jsonObject.has("user")) {
            final UserInfo user = new UserInfo();
            final JSONObject jsonObject3 = jsonObject.getJSONObject("user");
            user.localId = jsonObject3.optString("localId", (String)null);
            user.locale = jsonObject3.optString("locale", (String)null);
            this.user = user;
        }
        if (jsonObject.has("device")) {
            final LocalIdInfo device = new LocalIdInfo();
            // device keeps only localId, read straight from the nested object.
            device.localId = jsonObject.getJSONObject("device").optString("localId", (String)null);
            this.device = device;
        }
        if (jsonObject.has("os")) {
            final OsInfo os = new OsInfo();
            final JSONObject jsonObject4 = jsonObject.getJSONObject("os");
            os.name = jsonObject4.optString("name", (String)null);
            // os version comes from the "ver" key, matching writeJson.
            os.version = jsonObject4.optString("ver", (String)null);
            this.os = os;
        }
        if (jsonObject.has("app")) {
            final AppInfo app = new AppInfo();
            final JSONObject jsonObject5 = jsonObject.getJSONObject("app");
            app.id = jsonObject5.optString("id", (String)null);
            app.version = jsonObject5.optString("ver", (String)null);
            app.name = jsonObject5.optString("name", (String)null);
            app.locale = jsonObject5.optString("locale", (String)null);
            app.userId = jsonObject5.optString("userId", (String)null);
            this.app = app;
        }
        if (jsonObject.has("net")) {
            final ProviderData net = new ProviderData();
            // net likewise keeps only provider.
            net.provider = jsonObject.getJSONObject("net").optString("provider", (String)null);
            this.net = net;
        }
        if (jsonObject.has("sdk")) {
            final SdkInfo sdk = new SdkInfo();
            final JSONObject jsonObject6 = jsonObject.getJSONObject("sdk");
            sdk.libVersion = jsonObject6.optString("libVer", (String)null);
            // epoch and seq go through setters, with seq parsed by JsonUtils.readLong.
            sdk.setEpoch(jsonObject6.optString("epoch", (String)null));
            sdk.setSeq(JsonUtils.readLong(jsonObject6, "seq"));
            // installId is left unset when absent; UUID.fromString throws IllegalArgumentException
            // on malformed text, which escapes readJson because it is not a JSONException.
            if (jsonObject6.has("installId")) {
                sdk.setInstallId(UUID.fromString(jsonObject6.getString("installId")));
            }
            this.sdk = sdk;
        }
        if (jsonObject.has("loc")) {
            final TimezoneConfig location = new TimezoneConfig();
            location.timeZone = jsonObject.getJSONObject("loc").optString("tz", (String)null);
            this.location = location;
        }
    }

    @Override
    public void writeJson(final JSONStringer jsonStringer) throws JSONException {
        // Each section is written as a key followed by a nested object, so the caller must already
        // have an object open on the stringer.
        final MetadataInfo metadata = this.metadata;
        if (metadata != null) {
            jsonStringer.key("metadata");
            jsonStringer.object();
            // Copies every metadata entry with its value as stored, without going through
            // JsonUtils.
            final Iterator<String> keys = metadata.mMetadata.keys();
            // Keys are visited in the order JSONObject.keys() yields them.
            while (keys.hasNext()) {
                final String str = keys.next();
                jsonStringer.key(str).value(metadata.mMetadata.get(str));
            }
            // endObject closes the nested metadata object so the next section's key lands back in
            // the outer object.
            jsonStringer.endObject();
        }
        final ProtocolInfo protocol = this.protocol;
        if (protocol != null) {
            jsonStringer.key("protocol");
            jsonStringer.object();
            // Fields are written through JsonUtils helpers under the same keys readJson reads.
            JsonUtils.writeStringArray(jsonStringer, "ticketKeys", protocol.ticketKeys);
            JsonUtils.write(jsonStringer, "devMake", protocol.devMake);
            JsonUtils.write(jsonStringer, "devModel", protocol.devModel);
            jsonStringer.endObject();
        }
        final UserInfo user = this.user;
        if (user != null) {
            jsonStringer.key("user");
            jsonStringer.object();
            JsonUtils.write(jsonStringer, "localId", user.localId);
            JsonUtils.write(jsonStringer, "locale", user.locale);
            jsonStringer.endObject();
        }
        final LocalIdInfo device = this.device;
        if (device != null) {
            jsonStringer.key("device");
            jsonStringer.object();
            // device writes only localId, mirroring readJson.
            JsonUtils.write(jsonStringer, "localId", device.localId);
            jsonStringer.endObject();
        }
        final OsInfo os = this.os;
        if (os != null) {
            jsonStringer.key("os");
            jsonStringer.object();
            JsonUtils.write(jsonStringer, "name", os.name);
            // Version goes under "ver", the key readJson reads into os.version.
            JsonUtils.write(jsonStringer, "ver", os.version);
            jsonStringer.endObject();
        }
        final AppInfo app = this.app;
        if (app != null) {
            jsonStringer.key("app");
            jsonStringer.object();
            JsonUtils.write(jsonStringer, "id", app.id);
            // app version also uses "ver".
            JsonUtils.write(jsonStringer, "ver", app.version);
            JsonUtils.write(jsonStringer, "name", app.name);
            JsonUtils.write(jsonStringer, "locale", app.locale);
            JsonUtils.write(jsonStringer, "userId", app.userId);
            jsonStringer.endObject();
        }
        final ProviderData net = this.net;
        if (net != null) {
            jsonStringer.key("net");
            jsonStringer.object();
            JsonUtils.write(jsonStringer, "provider", net.provider);
            jsonStringer.endObject();
        }
        final SdkInfo sdk = this.sdk;
        if (sdk != null) {
            jsonStringer.key("sdk");
            jsonStringer.object();
            JsonUtils.write(jsonStringer, "libVer", sdk.libVersion);
            JsonUtils.write(jsonStringer, "epoch", sdk.epoch);
            // seq and installId are written from the fields the setters filled on read, under keys
            // seq and installId.
            JsonUtils.write(jsonStringer, "seq", sdk.seq);
            JsonUtils.write(jsonStringer, "installId", sdk.installId);
            jsonStringer.endObject();
        }
        final TimezoneConfig location = this.location;
        if (location != null) {
            jsonStringer.key("loc");
            jsonStringer.object();
            JsonUtils.write(jsonStringer, "tz", location.timeZone);
            // After the loc object closes, the stringer is back in the caller's object, which the
            // caller must end.
            jsonStringer.endObject();
        }
    }
}
