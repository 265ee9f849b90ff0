#!/usr/bin/env bash
# Maven runs this in generate-sources: it unpacks the AAR dependencies that copy-dependencies put in
# target/aar (their classes into target/classes, their res for aapt), then compiles all resources
# with aapt1 into target/resources.ap_ (Robolectric reads it) and the libraries' R classes into
# target/r. The app's own R.java is the committed one, so aapt's copy of it is deleted.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/aar-x target/r
mkdir -p target/aar-x target/r target/classes
res=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
  dir=target/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
  done
  if [ -d "$dir/res" ]; then
    # Three things aapt1 rejects in newer AARs.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/r -F target/resources.ap_
rm -f target/r/com/teltavel/busid/mod/R.java
