#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aars on the class path and builds the app's resources:
# each AAR's classes.jar and libs/*.jar go into target/classes (test-only ones into target/test-classes),
# then aapt makes R (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi

t=target
res=(-S src/main/res -S stubs/res)
packages=nl.psdcompany.duonavigationdrawer
for scope in main test; do
    classes=$t/classes; [ $scope = test ] && classes=$t/test-classes
    mkdir -p "$classes"
    for aar in "$t"/aars/$scope/*.aar; do
        [ -e "$aar" ] || continue
        [ $scope = test ] && [ -e "$t/aars/main/$(basename "$aar")" ] && continue
        dir=$t/aars/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        if [ $scope = main ]; then
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"/AndroidManifest.xml | head -n 1)
            packages="$packages:$package"
            if [ -d "$dir"/res ]; then
                find "$dir"/res -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
                res+=(-S "$dir"/res)
            fi
        fi
    done
    rm -rf "$classes"/module-info.class "$classes"/META-INF/versions
done

mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I "$framework" \
    "${res[@]}" --extra-packages "$packages" -J $t/generated-sources/r -F $t/resources.ap_
