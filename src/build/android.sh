#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR and apklib dependencies that
# dependency:copy-dependencies put into target/aar, puts their classes on the class path
# (target/classes), runs aapt over the app's and the libraries' resources to make R and
# target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/../.."
target=$PWD/target
aar=$target/aar
gen=$target/generated-sources/aapt
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"

resources=(-S src/main/res)
packages=()
for archive in "$aar"/*.aar "$aar"/*.apklib; do
    dir=${archive%.*}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$archive")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    fi
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
    if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# viewpagerindicator ships as source: only the page indicator classes the app uses.
mkdir -p "$gen/com/viewpagerindicator"
cp "$aar"/com.viewpagerindicator.library/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java \
    "$gen/com/viewpagerindicator/"

aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${resources[@]}" \
    -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.solvanex.wellbet
PROPERTIES
