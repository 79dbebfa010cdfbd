package app.installations;

/**
 * Immutable value holder: every field is final and set only by the constructor, so equal field
 * values give equal entries and equal hashes.
 */
public final class PersistedInstallationEntry {

    public static final int DEFAULT_VALUE = 0;

    public final String firebaseInstallationId;

    public final RegistrationStatus registrationStatus;

    public final String authToken;

    public final String refreshToken;

    public final long expiresInSecs;

    public final long tokenCreationEpochInSecs;

    public final String fisError;

    static {
        // Builds a default entry; the result is not kept
        app.builders.PersistedInstallationEntryBuilder builder = new app.builders.PersistedInstallationEntryBuilder();
        builder.tokenCreationEpochInSecs=0L;
        builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs=0L;
        builder.build();
    }

    public PersistedInstallationEntry(
            String firebaseInstallationId,
            RegistrationStatus
            registrationStatus,
            String authToken,
            String refreshToken,
            long expiresInSecs,
            long tokenCreationEpochInSecs,
            String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    /**
     * String fields may be null on both sides, but registrationStatus must not be null. Otherwise
     * equals and hashCode throw NullPointerException.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedInstallationEntry) {
            PersistedInstallationEntry that = (PersistedInstallationEntry) o;
            return (this.firebaseInstallationId == null ? that.firebaseInstallationId == null : this.firebaseInstallationId.equals(that.firebaseInstallationId))
                        && this.registrationStatus.equals(that.registrationStatus)
                        && (this.authToken == null ? that.authToken == null : this.authToken.equals(that.authToken))
                        && (this.refreshToken == null ? that.refreshToken == null : this.refreshToken.equals(that.refreshToken))
                        && this.expiresInSecs == that.expiresInSecs
                        && this.tokenCreationEpochInSecs == that.tokenCreationEpochInSecs
                        && (this.fisError == null ? that.fisError == null : this.fisError.equals(that.fisError));
        }
        return false;
    }

    /**
     * Each field is mixed in the same order equals compares them: multiply by 1000003, then XOR. A
     * long is folded to its high 32 bits XOR its low 32, and the compound XOR then narrows it to
     * int. For example, 0x1_00000002 folds to 0x1_00000003 and contributes 3.
     */
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode();
        h$ *= 1000003;
        h$ ^= this.registrationStatus.hashCode();
        h$ *= 1000003;
        h$ ^= this.authToken == null ? 0 : this.authToken.hashCode();
        h$ *= 1000003;
        h$ ^= this.refreshToken == null ? 0 : this.refreshToken.hashCode();
        h$ *= 1000003;
        h$ ^= (this.expiresInSecs >>> 32) ^ this.expiresInSecs;
        h$ *= 1000003;
        h$ ^= (this.tokenCreationEpochInSecs >>> 32) ^ this.tokenCreationEpochInSecs;
        h$ *= 1000003;
        h$ ^= this.fisError == null ? 0 : this.fisError.hashCode();
        return h$;
    }

    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("PersistedInstallationEntry{");
        s.append("firebaseInstallationId=").append(this.firebaseInstallationId);
        s.append(", registrationStatus=").append(this.registrationStatus);
        s.append(", authToken=").append(this.authToken);
        s.append(", refreshToken=").append(this.refreshToken);
        s.append(", expiresInSecs=").append(this.expiresInSecs);
        s.append(", tokenCreationEpochInSecs=").append(this.tokenCreationEpochInSecs);
        s.append(", fisError=");
        // The helper adds fisError and the closing brace, so the result ends with "}" whether or
        // not fisError is null.
        return app.util.ToStringHelper.appendAndBuild(s, this.fisError, "}");
    }
}
