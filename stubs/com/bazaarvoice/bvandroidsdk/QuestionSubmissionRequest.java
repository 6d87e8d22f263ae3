/*
 * Stand-in for the Bazaarvoice Conversations SDK (com.bazaarvoice.bvandroidsdk): a question about a
 * product, sent as the form of the Conversations "submitquestion" call.
 */
package com.bazaarvoice.bvandroidsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class QuestionSubmissionRequest {

    final Map<String, String> form;

    private QuestionSubmissionRequest(Map<String, String> form) {
        this.form = form;
    }

    public static class Builder {
        private final Map<String, String> form = new LinkedHashMap<>();

        public Builder(String clientId, String productId) {
            put("clientId", clientId);
            put("ProductId", productId);
        }

        private Builder put(String key, Object value) {
            if (value != null) {
                form.put(key, String.valueOf(value));
            }
            return this;
        }

        public Builder questionSummary(String summary) {
            return put("QuestionSummary", summary);
        }

        public Builder userNickname(String nickname) {
            return put("UserNickname", nickname);
        }

        public Builder userEmail(String email) {
            return put("UserEmail", email);
        }

        public Builder sendEmailAlertWhenAnswered(boolean send) {
            return put("SendEmailAlertWhenAnswered", send);
        }

        public Builder hostedAuthenticationEmail(String email) {
            return put("HostedAuthentication_AuthenticationEmail", email);
        }

        public Builder hostedAuthenticationCallback(String callbackUrl) {
            return put("HostedAuthentication_CallbackURL", callbackUrl);
        }

        public Builder fingerPrint(String fingerPrint) {
            return put("fp", fingerPrint);
        }

        public Builder campaignId(String campaignId) {
            return put("CampaignId", campaignId);
        }

        public QuestionSubmissionRequest build() {
            return new QuestionSubmissionRequest(new LinkedHashMap<>(form));
        }
    }
}
