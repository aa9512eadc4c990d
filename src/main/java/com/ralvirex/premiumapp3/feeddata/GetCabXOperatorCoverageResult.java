/*
 * Holds the coverage list of a result as CabXCoverageElement entries and parcels it. A presence
 * byte comes first: 1 followed by the list, or 0 alone. A null list round-trips as null and an
 * empty list as empty.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetCabXOperatorCoverageResult extends BaseResult implements Parcelable {
    @SerializedName("Content")
    public List<CabXCoverageElement> content;

    /**
     * Reads the presence byte first. On 1 it fills a new ArrayList through readList, using
     * CabXCoverageElement's class loader to rebuild each element. Inherited BaseResult fields are
     * not restored.
     */
    protected GetCabXOperatorCoverageResult(Parcel in) {
        if (in.readByte() == 1) {
            content = new ArrayList<CabXCoverageElement>();
            in.readList(content, CabXCoverageElement.class.getClassLoader());
        } else {
            content = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The byte written here is the one the constructor checks before it tries to read a list.
        if (content == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(content);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetCabXOperatorCoverageResult> CREATOR = new Creator<GetCabXOperatorCoverageResult>() {
        @Override
        public GetCabXOperatorCoverageResult createFromParcel(Parcel in) {
            return new GetCabXOperatorCoverageResult(in);
        }

        @Override
        public GetCabXOperatorCoverageResult[] newArray(int size) {
            return new GetCabXOperatorCoverageResult[size];
        }
    };
}
