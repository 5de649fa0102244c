#!/usr/bin/env bash
# Build step (run by Maven's generate-sources phase): unpacks the AARs that Maven copied into
# target/aars, puts their classes on the class paths, and links the app's and the libraries'
# resources with Debian's aapt into R.java files and target/resources.ap_, which Robolectric
# loads through com/android/tools/test_config.properties.
set -euo pipefail
framework=$1
aars=target/aars
gen=target/generated-sources/r
mkdir -p target/classes target/test-classes "$gen"
for kind in main test; do
  out=target/classes; [ $kind = test ] && out=target/test-classes
  for aar in $(find $aars/$kind -name '*.aar' 2>/dev/null | sort); do
    dir=$aars/unpacked/$kind/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # aapt v1 rejects three constructs of these AARs: fix them on the unpacked copy.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[a-z|]+" (name="android:)/<attr \1/g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
      fi
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -n "$jar" -d $out
    done
  done
done

apk=target/resources.ap_
mkdir -p target/test-classes/com/android/tools target/assets
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/target/assets
android_custom_package=com.ralvatec.noteIt
PROPS
if [ -f $apk ] && [ -z "$(find src/main/AndroidManifest.xml src/main/res pom.xml -newer $apk)" ]; then
  exit 0
fi
res=() packages=()
for dir in $aars/unpacked/main/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$extra" -J "$gen" -F $apk
