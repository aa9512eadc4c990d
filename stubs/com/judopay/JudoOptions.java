// Stand-in for com.judopay.JudoOptions (Judopay card payments, not available here; not rebuilt):
// what the card form is opened with.
package com.judopay;

import java.io.Serializable;

public final class JudoOptions implements Serializable {

    private final String mJudoId;
    private final String mConsumerRef;
    private final String mMobileNumber;

    private JudoOptions(Builder builder) {
        mJudoId = builder.mJudoId;
        mConsumerRef = builder.mConsumerRef;
        mMobileNumber = builder.mMobileNumber;
    }

    /**
     * Offers only these three setters; Judopay's builder also sets amount and currency, and its
     * options have getters.
     */
    public static final class Builder {
        private String mJudoId;
        private String mConsumerRef;
        private String mMobileNumber;

        public Builder setJudoId(String judoId) {
            mJudoId = judoId;
            return this;
        }

        public Builder setConsumerRef(String consumerRef) {
            mConsumerRef = consumerRef;
            return this;
        }

        public Builder setMobileNumber(String mobileNumber) {
            mMobileNumber = mobileNumber;
            return this;
        }

        public JudoOptions build() {
            return new JudoOptions(this);
        }
    }
}
