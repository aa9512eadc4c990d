#!/usr/bin/env bash
# Compiles the app's resources with those of the AARs (Debian's aapt): writes R.java for the app
# and for each library package that has resources, and the resource APK with the manifest and
# assets that Robolectric loads (named in com/android/tools/test_config.properties).
# Usage: aapt.sh PROJECT_DIR AAR_DIR R_OUT FRAMEWORK_RES CLASSES_DIR
set -euo pipefail
project=$1 aars=$2 rout=$3 framework=$4 classes=$5
args=() packages=()
for dir in "$aars"/x/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # src/main/java holds com.android.databinding.library.R itself.
    [ "$package" = com.android.databinding.library ] || packages+=("$package")
done
[ -d "$project/src/main/assets" ] && args+=(-A "$project/src/main/assets")
apk=$project/target/resources.ap_
# Written aside, then swapped in, so that a compile running meanwhile sees whole files.
rm -rf "$rout.new" && mkdir -p "$rout.new"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$project/src/main/AndroidManifest.xml" -S "$project/src/main/res" "${args[@]}" \
    -I "$framework" -J "$rout.new" -F "$apk.new" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm -rf "$rout" && mv "$rout.new" "$rout" && mv "$apk.new" "$apk"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$project/src/main/AndroidManifest.xml
android_merged_assets=$project/src/main/assets
android_resource_apk=$apk
android_custom_package=com.ralvirex.premiumapp3
PROPS
